// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): a signed-in player.
package com.google.android.gms.games;

public class AuthenticationResult {

    public boolean isAuthenticated() {
        return true;
    }
}
