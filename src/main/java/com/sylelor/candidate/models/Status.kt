/*
 * The two outcomes Response checks to choose between data and error.
 */
package com.sylelor.candidate.models

enum class Status { SUCCESS, ERROR }
