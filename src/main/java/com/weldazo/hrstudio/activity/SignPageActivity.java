package com.weldazo.hrstudio.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the contract page of the main screen, where an unsigned contract is signed.
 */
public class SignPageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HrMainActivity.class);
        intent.putExtra("MOVE_PAGE", "CS10");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
