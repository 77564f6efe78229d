/*
 * Checks and requests a fixed set of runtime permissions for an activity. checkPermission records
 * in permissionList which requested permissions are denied, and requestPermission asks the system
 * for exactly those under Constants.MULTIPLE_PERMISSIONS. checkPermission must therefore run
 * first, or the request does nothing. permissionResult and firstDenied then read the arrays from
 * the result callback.
 */
package com.weldazo.hrstudio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionSupport {
    private Activity activity;
    private Context context;
    private List permissionList;
    private String[] requestpermissionsList;

    public PermissionSupport(Activity _activity, Context _context, String[] requestList) {
        this.activity = _activity;
        this.context = _context;
        this.requestpermissionsList = requestList;
    }

    //권한체크
    public boolean checkPermission() {
        int result;
        // The list is rebuilt on each call, so it holds only the denials from the latest check.
        permissionList = new ArrayList();

        for(String pm : requestpermissionsList){
            result = ContextCompat.checkSelfPermission(context, pm);
            if(result == PackageManager.PERMISSION_DENIED){
                permissionList.add(pm);
            }
        }

        if (!permissionList.isEmpty()) { //권한이 없으면
            return false;
        }
        return true; //권한이 모두 있다면
    }

    //퍼미션 체크 후 리턴 받을 메소드
    public boolean permissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, or an empty result array, counts as granted.
        switch (requestCode) {
            case Constants.MULTIPLE_PERMISSIONS:
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            return false;
                        }
                    }
                }
        }
        return true;
    }

    /** The first permission of a result that was not granted; the first entry when none is marked denied. */
    public static String firstDenied(String[] permissions, int[] grantResults) {
        // The loop stops at the shorter array, so mismatched lengths overrun neither array.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return permissions[i];
            }
        }
        // This is reached when every compared entry is granted. For {GRANTED, DENIED}, the loop
        // instead returns the second permission.
        return permissions[0];
    }

    //앱 권한 요청
    public void requestPermission() {
        // There is nothing to request when checkPermission has not run or found every permission
        // granted.
        if (permissionList == null || permissionList.size() == 0)
            return;

        ActivityCompat.requestPermissions(activity, (String[]) permissionList.toArray(new String[permissionList.size()]), Constants.MULTIPLE_PERMISSIONS);
    }
}
