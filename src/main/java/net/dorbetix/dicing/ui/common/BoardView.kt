/*
 * Draws a board of dice inside a FrameLayout. Each die goes in the cell DiceLayout gives for its
 * index, and a sum label is centred at the bottom. setDiceStates must run first: it rebuilds the
 * children with the dice first and the inflated sum label last, and onLayout relies on that order.
 * A roll shrinks the dice in a staggered wave. When the last die finishes, RollEndListener sets
 * the new faces, grows the dice back and shows the sum again. ResetEndListener then clears the
 * animating flag that blocks overlapping rolls.
 */
package net.dorbetix.dicing.ui.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.LifecycleObserver
import dice.game.DiceLayout
import dice.game.DiceState
import net.dorbetix.dicing.R
import java.text.NumberFormat

class BoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

  /**
   * Height taken off the bottom of the dice bounds in onSizeChanged, so dice are placed above a
   * strip of this size.
   */
  private val bottomInset: Int = resources.getDimensionPixelSize(R.dimen.bottom_inset)

  private var sumView: TextView? = null

  private val bounds = Rect()

  private val tileLayout = DiceLayout()

  /**
   * Set from the start of a roll or reset until the last die's grow-back animation ends or is
   * cancelled; roll returns early while it is true.
   */
  private var animating: Boolean = false

  private val diceViews = mutableListOf<DiceView>()

  init {
    // Keeps the screen on while this view is shown in a window.
    keepScreenOn = true
  }

  fun setDiceStates(states: List<DiceState>) {
    // The layout must know the dice count before onLayout asks it for per-index bounds.
    tileLayout.setDiceCount(states.size)
    populateDice(states)
    refreshSum()
  }

  override fun onLayout(change: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // The last child is the sum view, all others are dice.
    children.take(childCount - 1).forEachIndexed { i, v ->
      layoutDie(v, i)
    }
    sumView?.let {
      layoutSumView(it, l, t, r, b)
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
    super.onSizeChanged(w, h, oldW, oldH)
    // Example: a 1080x1920 view with a 120 px inset gives dice bounds of 1080x1800.
    bounds.set(0, 0, w, h - bottomInset)
    tileLayout.setBounds(bounds)
  }

  fun roll(points: List<Int>) {
    if (animating) {
      return
    }
    animating = true
    // Die i starts shrinking after i*50 ms; with 3 dice the last starts at 100 ms and ends at 250
    // ms, which is when RollEndListener fires.
    diceViews.forEachIndexed { i, view ->
      animateDiceOut(points, view, i)
    }
    hideSum(150L)
  }

  fun reset() {
    // Leaves the flag set, so rolls are ignored until onRollEnd grows the dice back and
    // ResetEndListener clears it.
    animating = true
    diceViews.forEach {
      it.scaleX = 0f
      it.scaleY = 0f
    }
    hideSum(0L)
  }

  fun onRollEnd() {
    // Runs the roll-end step with no new points: dice grow back with their current faces and the
    // sum is shown again.
    RollEndListener(null).onAnimationEnd(ValueAnimator())
  }

  private fun sumPoints(): Int =
      diceViews.map { it.points }
          .sum()

  private fun populateDice(diceStates: List<DiceState>) {
    removeAllViews()
    diceViews.clear()
    diceStates.forEach { diceState ->
      val view = DiceView(context, null).apply {
        color = diceState.color
      }
      setDieFace(view, diceState.points)
      addView(view)
      diceViews.add(view)
    }
    inflateSumView()
  }

  private fun inflateSumView() {
    inflate(context, R.layout.sum_view, this)
    sumView = findViewById(R.id.sum_text)
  }

  private fun animateDiceOut(points: List<Int>, view: DiceView, position: Int) {
    val animator = view.animate()
    animator.scaleX(0f)
        .scaleY(0f)
        .setDuration(150L)
        .setStartDelay(position * 50L)
    // All dice shrink for the same duration and the last die starts latest, so its end marks the
    // end of the whole wave.
    if (position == diceViews.size - 1) {
      animator.setListener(RollEndListener(points))
    }
  }

  private fun hideSum(duration: Long) {
    sumView?.let { view ->
      val animatorSet = AnimatorSet()
      animatorSet.duration = duration
      animatorSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.001f))
          .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.001f))

      animatorSet.start()
    }
  }

  private fun layoutDie(die: View, position: Int) {
    tileLayout.getDotBounds(position)
        .apply {
          die.layout(left, top, right, bottom)
        }
  }

  private fun layoutSumView(view: View, l: Int, t: Int, r: Int, b: Int) {
    val sumViewMargins = view.layoutParams as FrameLayout.LayoutParams

    val sumWidth = view.measuredWidth
    val sumHeight = view.measuredHeight
    // Centres the label horizontally, shifted by left minus right margin; e.g. width 1080, a 200
    // px label and no margins give left 440. The bottom margin lifts it off the bottom edge.
    val sumLeft = (r - l - sumWidth) / 2 + sumViewMargins.leftMargin - sumViewMargins.rightMargin
    val sumTop = b - t - sumHeight - sumViewMargins.bottomMargin
    view.layout(sumLeft, sumTop, sumLeft + sumWidth, sumTop + sumHeight)
  }

  private fun showSum(duration: Long, startDelay: Long) {
    sumView?.let { view ->
      val animatorSet = AnimatorSet()
      animatorSet.duration = duration
      animatorSet.startDelay = startDelay
      animatorSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 0.001f, 1f))
          .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.001f, 1f))

      animatorSet.start()
    }
  }

  private fun setDieFace(view: DiceView, points: Int) {
    view.points = points
    view.relayout()
  }

  private fun refreshSum() {
    sumView?.apply {
      // Formats the total of all faces in the default locale, so 1234 may show with a grouping
      // separator.
      text = NumberFormat.getInstance().format(sumPoints())
    } ?: error("Sum view is not created. Please, call setDiceStates")
  }

  private inner class RollEndListener(private val points: List<Int>?) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
      // Clearing the flag on cancel keeps later rolls from being blocked.
      animating = false
    }

    override fun onAnimationEnd(animation: Animator) {
      diceViews.size.let { last ->
        for (i in 0 until last) {
          val view = diceViews[i]
          // With points, die i takes points[i], so the list needs an entry for every die; with
          // null, as from onRollEnd, faces stay unchanged.
          points?.let { setDieFace(view, points[i]) }
          val animator = view.animate()
              .scaleX(1f)
              .scaleY(1f)
              .setDuration(300L)
              .setStartDelay(100L + (i * 60L))
          // Die i starts growing at 100 + i*60 ms. The sum below uses the last die's delay so both
          // appear together, e.g. 220 ms for 3 dice.
          if (i == last - 1) {
            animator.setListener(ResetEndListener())
          }
        }
        refreshSum()
        showSum(
            300L,
            100L + ((last - 1) * 60L)
        )
      }
    }
  }

  private inner class ResetEndListener : AnimatorListenerAdapter() {
    /**
     * Without this, a cancelled grow-back would leave roll blocked.
     */
    override fun onAnimationCancel(animation: Animator) {
      animating = false
    }

    override fun onAnimationEnd(animation: Animator) {
      animating = false
    }
  }
}
