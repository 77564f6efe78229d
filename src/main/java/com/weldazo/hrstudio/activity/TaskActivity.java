package com.weldazo.hrstudio.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the main-screen page of a to-do. "url" is the page code (e.g. "AC10", "AC103", "AR10",
 * "CS10"), "pushData" the to-do's data, passed on as the date of the page; REQUEST_USER and
 * ISSUE_DATE name a holiday request for "AC103".
 */
public class TaskActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent source = getIntent();
        if (source != null) {
            Intent intent = new Intent(this, HrMainActivity.class);
            intent.putExtra("MOVE_PAGE", source.getStringExtra("url"));
            intent.putExtra("MOVE_DATE", source.getStringExtra("pushData"));
            intent.putExtra("REQUEST_USER", source.getStringExtra("REQUEST_USER"));
            intent.putExtra("ISSUE_DATE", source.getStringExtra("ISSUE_DATE"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}
