/*
 * Decides whether a file name counts as an image by checking, without regard to case, whether it
 * ends with one of a fixed list of extensions.
 */
package com.sylelor.candidate.utils;

import java.io.File;
import java.util.Locale;

public class ImageFileFilter {

    private static final String[] okFileExtensions = new String[]{ "jpg", "png", "gif","jpeg" };

    File file;


    public static boolean isTypeImage(String fileName)
    {
        for (String extension : okFileExtensions)
        {
            if (fileName.toLowerCase(Locale.ENGLISH).endsWith(extension))
            {
                return true;
            }
        }
        return false;
    }
}
