/*
 * Base for contracts that turn an input into an Intent and parse a result code and Intent into an
 * output. getSynchronousResult checks its context and returns null by default. ContractResult
 * wraps a single value.
 */
package contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract<I, O> {
   public abstract Intent createIntent(ComponentActivity activity, Intent input);

   public ActivityResultContract.ContractResult getSynchronousResult(ComponentActivity context, Intent input) {
      Intrinsics.checkNotNullParameter(context, "context");
      return null;
   }

   public abstract Object parseResult(Intent intent, int resultCode);

   public static final class ContractResult<T> {
      public final T value;

      public ContractResult(T value) {
         this.value = value;
      }
   }
}
