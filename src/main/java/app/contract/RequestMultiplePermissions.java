package app.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;
import kotlin.ranges.RangesKt;

/**
 * An {@link ActivityResultContract} to request the permissions via
 * {@link ActivityResultLauncher} which returns grant results in the form of a map where keys are
 * the permissions and values are whether the permissions were granted.
 */
public final class RequestMultiplePermissions extends ActivityResultContract {
    public static final RequestMultiplePermissions.Companion Companion = new RequestMultiplePermissions.Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        // Casts the untyped input to the permission array, so any other input type fails here with
        // a ClassCastException.
        return createRequestIntent(context, (String[]) input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return checkPermissions(context, (String[]) input);
    }

    /**
     * Builds the launch intent from the permissions alone; the context is checked for null but not
     * used.
     */
    public Intent createRequestIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return RequestMultiplePermissions.Companion.createIntent(input);
    }

    public SynchronousResult checkPermissions(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request is answered at once with an empty map, so no permission screen is
        // shown.
        if (input.length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        } else {
            // If any permission is still missing, null means there is no synchronous result and the
            // request has to be launched.
            for(String element : input) {
                if (ContextCompat.checkSelfPermission(context, element) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }

            // At this point every permission is granted, so each one maps to true; the
            // insertion-ordered map keeps the request order.
            LinkedHashMap result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16));

            for(String element : input) {
                Pair pair = TuplesKt.to(element, Boolean.TRUE);
                result.put(pair.getFirst(), pair.getSecond());
            }

            return new SynchronousResult(result);
        }
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // Anything but RESULT_OK, a missing intent or a missing extra gives an empty map, not
        // a map of denials.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        } else if (intent == null) {
            return MapsKt.emptyMap();
        } else {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                Collection grantStates = new ArrayList(grantResults.length);

                // The states stay in the order of the grant results so they line up with the
                // permissions by position.
                for(int grantResult : grantResults) {
                    grantStates.add(grantResult == PackageManager.PERMISSION_GRANTED);
                }

                return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(permissions), grantStates));
            } else {
                return MapsKt.emptyMap();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
