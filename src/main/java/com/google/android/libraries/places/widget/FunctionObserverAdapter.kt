package com.google.android.libraries.places.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each change to a function; equal to any adapter wrapping the same function. */
private class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*> || other !is FunctionAdapter)
      return false
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
