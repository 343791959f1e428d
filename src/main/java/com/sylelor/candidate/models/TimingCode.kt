/*
 * Lists the job timing and remote-work kinds, each tied to a string resource id that names it for
 * display.
 */
package com.sylelor.candidate.models

import com.sylelor.candidate.R

enum class TimingCode(val timingName: Int) {
    FULL_TIME(R.string.full_time),
    PART_TIME(R.string.part_time),
    SEASONAL(R.string.seasonal),
    ON_CALL(R.string.on_call),
    CASUAL(R.string.casual),
    FULLY_REMOTE(R.string.fully_remote),
    HYBRID_REMOTE(R.string.hybrid_remote)

}
