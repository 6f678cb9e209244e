/*
 * Contract that launches the Intent it is given unchanged. It wraps the returned result code and
 * data Intent in an androidx ActivityResult.
 */
package contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartActivityContract extends ActivityResultContract<Intent, ActivityResult> {
   @Override
   public final Intent createIntent(ComponentActivity context, Intent input) {
      Intrinsics.checkNotNullParameter(context, "context");
      return input;
   }

   @Override
   public final Object parseResult(Intent intent, int resultCode) {
      // The data intent is passed through as received, so a result that carries no data gives an
      // ActivityResult with a null intent.
      return new ActivityResult(resultCode, intent);
   }
}
