// Stand-in for Play Games Services v2 (a sign-in service, not rebuilt here): sign-in succeeds.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {

    public Task<AuthenticationResult> signIn() {
        return Tasks.forResult(new AuthenticationResult());
    }
}
