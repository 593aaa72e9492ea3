/*
 * Shows the result of a finished quiz by inflating the result layout, setting a fixed header title
 * and filling three text views from the intent extras CorrectAnsCount, TotalScore and PlayTime.
 * Each number goes through NumberFormatter.getNumberByLocale before display. A suffix is added to
 * the count and to the play time. A missing extra falls back to 0 or 0.0.
 */
package com.ixronix.noor.ui.fragments.quizislamic;

import android.os.Bundle;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.ixronix.noor.databinding.QuizResultBinding;

import com.ixronix.noor.utils.NumberFormatter;

import com.ixronix.noor.base.BaseActivity;

public final class IslamicQuizResultActivity extends BaseActivity {
   /**
    * Assigned once in onCreate. Each later read checks it for null and throws an
    * uninitialized-property exception.
    */
   public QuizResultBinding binding;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      QuizResultBinding inflated = QuizResultBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.binding = inflated;
      // The throw leaves the method, so the null assignment after it is never reached.
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflated = null;
      }

      this.setContentView(inflated.getRoot());
      QuizResultBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.layoutHeader.tvTitle.setText("কুইজের ফলাফল");
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      TextView correctView = current.tvCorrectAnswers;
      NumberFormatter formatter = NumberFormatter.INSTANCE;
      // The int is turned into its decimal string before localizing, so 7 becomes "7".
      String localized = formatter.getNumberByLocale(String.valueOf(this.getIntent().getIntExtra("CorrectAnsCount", 0)));
      correctView.setText(localized + " টি প্রশ্ন");
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.tvTotalScore.setText(formatter.getNumberByLocale(String.valueOf(this.getIntent().getIntExtra("TotalScore", 0))));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      // String.valueOf on a double always keeps a fractional part, so 12 seconds becomes "12.0"
      // before localizing.
      localized = formatter.getNumberByLocale(String.valueOf(this.getIntent().getDoubleExtra("PlayTime", 0.0D)));
      current.tvPlayTime.setText(localized + " সেঃ");
   }
}
