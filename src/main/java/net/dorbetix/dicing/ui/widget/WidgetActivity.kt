/*
 * Acts as the setup screen for a home-screen widget: it reads the widget id from the launching
 * intent, shows nine dice views and, on a click, hands that dice's color and the id to the view
 * model. Once the view model's state emits, the activity returns RESULT_OK with an id and
 * finishes.
 */
package net.dorbetix.dicing.ui.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import databinding.WidgetBinding
import net.dorbetix.dicing.ui.common.ActivityInitializer
import net.dorbetix.dicing.ui.common.DiceView

class WidgetActivity : WidgetBaseActivity() {

    private lateinit var binding: WidgetBinding
    private val viewModel: WidgetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityInitializer(this).apply()

        // Stays cancelled until a dice is chosen
        setResult(Activity.RESULT_CANCELED)

        // A launch without the extra yields INVALID_APPWIDGET_ID, which the check below catches.
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }

        // The result turns OK only here, and the id returned is the state's value cast to Int.
        viewModel.state.observe(this) {
            finishWithWidgetId(it.value as Int)
        }

        binding = WidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All nine views share one handler, so the color each view carries decides the dice.
        binding.dice5.setOnClickListener { createWidget(it, appWidgetId) }
        binding.dice9.setOnClickListener { createWidget(it, appWidgetId) }
        binding.dice8.setOnClickListener { createWidget(it, appWidgetId) }
        binding.dice3.setOnClickListener { createWidget(it, appWidgetId) }
        binding.dice2.setOnClickListener { createWidget(it, appWidgetId) }
        binding.dice7.setOnClickListener { createWidget(it, appWidgetId) }
        binding.dice6.setOnClickListener { createWidget(it, appWidgetId) }
        binding.dice1.setOnClickListener { createWidget(it, appWidgetId) }
        binding.dice4.setOnClickListener { createWidget(it, appWidgetId) }
    }

    private fun createWidget(view: View, appWidgetId: Int) {
        // The cast requires every clicked view to be a DiceView.
        viewModel.createWidget((view as DiceView).color, appWidgetId)
    }

    private fun finishWithWidgetId(widgetId: Int) {
        setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        finish()
    }
}
