/*
 * Checks that the hajj currency converter opens set to BDT to SAR and converts 100 through rates
 * it fetches asynchronously. The swap button then reverses the direction and redoes the
 * conversion.
 */
package com.ixronix.noor.hajj;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixronix.noor.AppTestCase;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.hajj.CurrencyConveratorActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CurrencyConverterTest extends AppTestCase {

    @Test
    public void convertsTakaToRiyalAndBackAtTheLiveRates() throws Exception {
        Activity screen = follow(new Intent(app(), CurrencyConveratorActivity.class));
        Spinner from = screen.findViewById(R.id.spnrFrom);
        Spinner to = screen.findViewById(R.id.spnrTo);
        assertEquals("BANGLADESH (BDT)", from.getSelectedItem().toString());
        assertEquals("SAUDI ARABIA (SAR)", to.getSelectedItem().toString());

        TextView result = screen.findViewById(R.id.txtDisplay);
        ((EditText) screen.findViewById(R.id.edtInputValue)).setText("100");
        screen.findViewById(R.id.llBtnConvert).performClick();
        // The result shows "0.0" until the rates arrive, so the test waits for any change.
        waitUntil(() -> !result.getText().toString().equals("0.0"));
        // rates against EUR in the stand-in's data: BDT 94.5, SAR 4.18
        assertEquals(String.format("%.2f", 100 * 4.18 / 94.5), result.getText().toString());

        screen.findViewById(R.id.llBtnCurrencyConvert).performClick();
        // After the swap the expected text is 100 × 94.5 / 4.18 ≈ 2260.77, against 418 / 94.5 ≈
        // 4.42 before it.
        waitUntil(() -> result.getText().toString().equals(String.format("%.2f", 100 * 94.5 / 4.18)));
        assertEquals("SAUDI ARABIA (SAR)", from.getSelectedItem().toString());
    }
}
