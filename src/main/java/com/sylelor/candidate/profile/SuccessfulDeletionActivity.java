/*
 * Screen shown after an account is deleted; it runs injection, sets its layout and wires a single
 * button that closes the screen.
 */
package com.sylelor.candidate.profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylelor.candidate.R;
import com.sylelor.candidate.di.ApplicationDependencyInjector;

public class SuccessfulDeletionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationDependencyInjector.inject(this, this);
        setContentView(R.layout.activity_successful_deletion);
        initViews();
    }

    public void initViews() {
        // finish() only closes this activity; it does not start any other screen itself.
        findViewById(R.id.goToLoginPage).setOnClickListener(v -> finish());
    }
}
