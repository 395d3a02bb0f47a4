/*
 * Checks three activity-result contracts under Robolectric: the permissions contract's launch
 * intent, its synchronous answers and its result parsing, then a pass-through contract and the
 * intent-sender contract. Permissions are granted on the shadow application between calls, so the
 * first test sees the answers change as grants accumulate.
 */
package app.contract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two permissions, so that order and partial grants can be checked.
     */
    final String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void requestMultiplePermissionsIntentAndSynchronousAnswers() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        Intent intent = contract.createIntent(app, both);
        // The launch intent must use the androidx action and carry the requested names in the
        // order given.
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertArrayEquals(both, intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"));

        // Asking for nothing is answered at once, with an empty map.
        assertTrue(((Map) contract.getSynchronousResult(app, new String[0]).getValue()).isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With only one of the two granted, the synchronous answer is null, so the request has to
        // be launched.
        assertNull(contract.getSynchronousResult(app, both));
        shadowOf(app).grantPermissions(both);
        // The reversed request order shows in toString, so the map keeps the order asked for, not
        // the order granted.
        Map granted = (Map) contract.getSynchronousResult(app, new String[]{both[1], both[0]}).getValue();
        assertEquals("{" + both[1] + "=true, " + both[0] + "=true}", granted.toString());
    }

    @Test
    public void requestMultiplePermissionsParsesOnlyAnOkResult() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        Intent result = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", both)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        assertEquals("{" + both[0] + "=true, " + both[1] + "=false}", contract.parseResult(Activity.RESULT_OK, result).toString());
        // A cancel, a missing intent or missing extras all parse to an empty map, never null.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, result).isEmpty());
        assertTrue(contract.parseResult(Activity.RESULT_OK, null).isEmpty());
        assertTrue(contract.parseResult(Activity.RESULT_OK, new Intent()).isEmpty());
    }

    @Test
    public void passThroughAndIntentSenderRequest() {
        Intent data = new Intent("data");
        Intent launch = new Intent(Intent.ACTION_VIEW);
        // createIntent hands back the very intent given, and parseResult wraps the code and data
        // unchanged.
        assertSame(launch, new PassThroughIntent().createIntent(app, launch));
        ActivityResult result = new PassThroughIntent().parseResult(Activity.RESULT_OK, data);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertSame(data, result.getData());

        IntentSenderRequest request = new IntentSenderRequest.Builder(
                PendingIntent.getActivity(app, 0, launch, PendingIntent.FLAG_IMMUTABLE)).build();
        Intent intent = new StartIntentSenderRequest().createIntent(app, request);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", intent.getAction());
        // The request travels in the extra, and its intent sender must equal the one given.
        assertEquals(request.getIntentSender(), ((IntentSenderRequest) intent
                .getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST")).getIntentSender());
        // Even a cancelled result keeps its data intent.
        assertSame(data, new StartIntentSenderRequest().parseResult(Activity.RESULT_CANCELED, data).getData());
    }
}
