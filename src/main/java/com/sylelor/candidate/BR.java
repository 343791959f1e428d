package com.sylelor.candidate;

/** Hand-written, like the data-binding compiler's BR: the layouts' variable ids, in name order. */
public class BR {
    public static final int _all = 0;
    public static final int candidateOptInOutItem = 1;
    public static final int dataError = 2;
    public static final int flavorConfig = 3;
    public static final int image = 4;
    public static final int isEmpty = 5;
    public static final int isSelected = 6;
    public static final int item = 7;
    public static final int message = 8;
    public static final int subMessage = 9;
    public static final int title = 10;
    public static final int viewModel = 11;
}
