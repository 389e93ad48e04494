/* Stand-in for the LINE SDK's LoginDelegate (com.linecorp.linesdk:linesdk, not served by any registry here):
 * the one method the app calls, taking LINE login's result from onActivityResult. */
package com.linecorp.linesdk;

import android.content.Intent;

public interface LoginDelegate {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
