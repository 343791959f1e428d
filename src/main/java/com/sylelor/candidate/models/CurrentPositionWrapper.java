package com.sylelor.candidate.models;

import java.io.Serializable;

/**
 * The user's current position (answer of user/current_position).
 */
public class CurrentPositionWrapper implements Serializable {
}
