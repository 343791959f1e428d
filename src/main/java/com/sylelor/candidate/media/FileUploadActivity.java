/*
 * Hosts an UploadFileFragment and hands it a file URI, a file path and a video flag. The values
 * first come from the launching intent's "file-path", "file-uri" and "video-view" extras. After
 * recreation, they come from the saved bundle, which onSaveInstanceState writes under the same
 * keys.
 */
package com.sylelor.candidate.media;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sylelor.candidate.R;

public class FileUploadActivity extends AppCompatActivity {
    boolean isVideo = false;
    String filePath;
    Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_upload);
        Toolbar toolbar = (Toolbar) findViewById(R.id.sylelorToolbar);
        toolbar.setBackgroundResource(R.color.sylelor_actionbar_bg);
        setSupportActionBar(toolbar);
        filePath = getIntent().getStringExtra("file-path");
        fileUri = getIntent().getParcelableExtra("file-uri");
        isVideo = getIntent().getBooleanExtra("video-view", false);
        // On recreation the saved bundle wins over the intent extras. The URI comes back through
        // Uri.parse because it was saved as a string.
        if(savedInstanceState != null)
        {
            filePath = savedInstanceState.getString("file-path");
            isVideo = savedInstanceState.getBoolean("video-view");
            fileUri = Uri.parse(savedInstanceState.getString("file-uri"));
        }
        UploadFileFragment uploadFileFragment = new UploadFileFragment();
        uploadFileFragment.setData(fileUri,filePath,isVideo);
        // replace rather than add, so the fragment the manager restored after recreation is
        // swapped for a fresh one that carries the current data.
        getSupportFragmentManager().beginTransaction().replace(R.id.fileUploadContainer, uploadFileFragment).commit();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("file-path", filePath);
        outState.putBoolean("video-view", isVideo);
        // The URI is stored as its string form and parsed back in onCreate, not kept as a
        // Parcelable.
        outState.putString("file-uri", fileUri.toString());
        super.onSaveInstanceState(outState);
    }

}
