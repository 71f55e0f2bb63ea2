package util

import androidx.lifecycle.Observer
import p5.RollResult

/**
 * Hands each event's value to [onEvent] once, so a re-delivered event does not repeat its action.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<RollResult<T>> {
  override fun onChanged(value: RollResult<T>) {
    value.getContentIfNotHandled()?.let(onEvent)
  }
}
