/*
 * Hand a block to the AppExecutors main or disk executor rather than running it directly.
 */
package com.sylelor.candidate.utils.extensions

import com.sylelor.candidate.utils.AppExecutors

fun runOnMain(block: () -> Unit) {
    AppExecutors.mainExecutor().execute{
        block()
    }
}

fun runOnBackground(block: () -> Unit) {
    AppExecutors.diskExecutor().execute{
        block()
    }
}
