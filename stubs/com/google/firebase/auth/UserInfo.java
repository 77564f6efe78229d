// Stand-in for firebase-auth's UserInfo (firebase-auth is not in the build); the fragments in unnamed only use it as a type.
package com.google.firebase.auth;

public interface UserInfo {
}
