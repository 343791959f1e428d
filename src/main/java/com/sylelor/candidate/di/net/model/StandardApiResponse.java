/*
 * Subtype of ApiResponse that adds nothing beyond the inherited data payload.
 */
package com.sylelor.candidate.di.net.model;

public class StandardApiResponse<DATA> extends ApiResponse<DATA> {
}
