@file:JvmName("LocalDateTimeUtilKt")

package com.sylelor.candidate.utils

import java.util.Date

import org.joda.time.LocalDateTime

// convert date to LocalDateTime
fun Date.toLocalDateTime(): LocalDateTime = LocalDateTime.fromDateFields(this)

// convert LocalDateTime to Date
fun LocalDateTime.toDate(): Date = this.toDateTime().toDate()
