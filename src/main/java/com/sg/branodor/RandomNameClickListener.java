/*
 * Handles the name dialog's random button. It keeps the dialog open using the same mShowing field
 * as the confirm button and fills the input with a generated name. The user can still edit that
 * name before confirming.
 */
package com.sg.branodor;

import android.content.DialogInterface;
import android.widget.EditText;

import com.sg.belnerel.NameGenerator;

import java.lang.reflect.Field;

final class RandomNameClickListener implements DialogInterface.OnClickListener {
    final PaymentManager manager;
    final EditText nameInput;

    RandomNameClickListener(PaymentManager manager2, EditText nameInput2) {
        this.manager = manager2;
        this.nameInput = nameInput2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Keeps the dialog open after the button press.
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The generated name is not saved here; it is saved only through
        // NameConfirmClickListener's validation.
        this.nameInput.setText(NameGenerator.randomName());
    }
}
