/*
 * Activity-result contract that carries an IntentSenderRequest inside an Intent. createIntent
 * stores the request as an extra under a fixed action, and parseResult returns the result code and
 * data untouched as an ActivityResult. Nothing here starts the sender itself; that is left to
 * whatever handles the action.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link ActivityResultContract} to start an intent sender
 */
public final class StartIntentSenderRequest extends ActivityResultContract {
    public static final StartIntentSenderRequest.Companion Companion = new StartIntentSenderRequest.Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        return createSenderIntent(context, (IntentSenderRequest) input);
    }

    public Intent createSenderIntent(Context context, IntentSenderRequest input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The action and extra names must match exactly wherever the request is read back out of
        // this Intent, or the request is not found.
        Intent intent = (new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")).putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
        // Fails fast if the built Intent is null before it is handed to the launcher.
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");
        return intent;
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
