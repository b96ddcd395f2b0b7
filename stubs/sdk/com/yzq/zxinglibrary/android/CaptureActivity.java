// Stand-in for the yzq zxing library's scanner screen, com.yzq.zxinglibrary.android.CaptureActivity.
// There is no camera here: the screen finishes at once with no result, unless the system property
// "zxing.scan.result" holds the text of a scanned code; then it finishes with RESULT_OK and the text under the
// extra "codedContent", as the library returns a scan.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class CaptureActivity extends Activity {
    /** The setting that stands in for what the camera would read. */
    public static final String SCAN_RESULT_PROPERTY = "zxing.scan.result";
    /** The result extra holding the scanned text. */
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = System.getProperty(SCAN_RESULT_PROPERTY);
        if (!TextUtils.isEmpty(scanned)) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, scanned));
        }
        finish();
    }
}
