/*
 * Contract for getting a bitmap of a user's initials at given size, text size and color.
 */
package com.sylelor.candidate.di.photos;

import android.graphics.Bitmap;

public interface InitialsManager {
    Bitmap getUserInitials(String initials, int sizeRes, int textSizeRes, int textColor);
}
