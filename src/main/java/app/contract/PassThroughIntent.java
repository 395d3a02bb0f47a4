/*
 * Activity-result contract whose input is a ready-made Intent. createIntent checks both arguments
 * for null and returns the same Intent object. parseResult wraps the result code and returned data
 * in an ActivityResult without reading them. The Companion holds no members.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link ActivityResultContract} that launches the given Intent as it is and returns the raw {@link ActivityResult}.
 */
public final class PassThroughIntent extends ActivityResultContract {
    public static final PassThroughIntent.Companion Companion = new PassThroughIntent.Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        // Any input that is not an Intent fails here with a ClassCastException.
        return passThrough(context, (Intent) input);
    }

    public Intent passThrough(Context context, Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
