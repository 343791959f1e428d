/*
 * Installs a process-wide cookie handler that accepts every cookie and keeps cookies in a
 * SylelorCookieStore built from the given Context.
 */
package com.sylelor.candidate.di.net.cookies;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class SylelorCookiesManager extends CookieManager {


    public SylelorCookiesManager (Context context) {
        super(new SylelorCookieStore(context), CookiePolicy.ACCEPT_ALL);
        this.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(this);
    }

}
