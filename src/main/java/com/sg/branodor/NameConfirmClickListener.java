/*
 * Validates the nickname typed into the name dialog. If it passes, the name is stored in the game
 * data, the record is saved and the name menu is rebuilt. Invalid input keeps the dialog open by
 * setting the private mShowing field of the dialog's superclass. It is set to false first, then
 * back to true before the real dismiss.
 */
package com.sg.branodor;

import com.sg.belnerel.GameContext;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.sg.a.b.stage.Config;
import com.sg.a.a.reward.SaveManager;

import java.lang.reflect.Field;

final class NameConfirmClickListener implements DialogInterface.OnClickListener {
    final PaymentManager manager;
    final EditText nameInput;

    NameConfirmClickListener(PaymentManager manager2, EditText nameInput2) {
        this.manager = manager2;
        this.nameInput = nameInput2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Marks the dialog as not showing so the button press does not close it.
        Field field = null;
        try {
            field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Leading and trailing spaces are trimmed, so input of only spaces counts as empty.
        String name = this.nameInput.getText().toString().trim();
        if (name.equals("") || name == null) {
            Toast.makeText(MainActivity.instance, "请输入名称", 0).show();
            return;
        }
        // Only ASCII letters and digits pass. For example "Bob7" is accepted, while "Bob_7" or any
        // non-Latin character shows the invalid-name toast.
        int i = 0;
        while (i < name.length()) {
            char charAt = name.charAt(i);
            if ((charAt < '0' || charAt > '9') && ((charAt < 'a' || charAt > 'z') && (charAt < 'A' || charAt > 'Z'))) {
                Toast.makeText(MainActivity.instance, "名称不合法", 0).show();
                return;
            }
            i++;
        }
        // Length is checked after the character check, so a 12-character name such as
        // "abcdefghijkl" fails only here.
        if (name.length() > 11) {
            Toast.makeText(MainActivity.instance, "名称过长。", 0).show();
            return;
        }
        // Sets mShowing back to true so the dismiss below actually closes the dialog.
        field.setAccessible(true);
        try {
            field.set(dialog, true);
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
        GameContext.gameData.setPlayerName(name);
        // Saves at once so the new name survives a restart.
        SaveManager.saveRecord(GameContext.gameData);
        dialog.dismiss();
        Config.instance.buildNameMenu();
    }
}
