// Stand-in for firebase-auth's token service response under its shrunk name (firebase-auth is not in the build); the fragments in unnamed only pass it on.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahv {
}
