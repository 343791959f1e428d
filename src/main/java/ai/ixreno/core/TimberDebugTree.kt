/*
 * Prefixes Timber tags with "FTS:" and appends the calling method and line number, for example
 * "FTS:Foo->bar->42".
 */
package ai.ixreno.core

import timber.log.Timber

internal class TimberDebugTree : Timber.DebugTree() {
    public override fun createStackElementTag(element: StackTraceElement): String =
        "FTS:${super.createStackElementTag(element)}->${element.methodName}->${element.lineNumber}"
}
