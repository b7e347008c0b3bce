/*
 * Builds the nickname dialog on the thread of PaymentManager's uiHandler, prefilled with the
 * current player name. Confirm validates and saves the name, and the second button fills in a
 * random one; both listeners share the same EditText.
 */
package com.sg.branodor;

import com.sg.belnerel.GameContext;
import android.app.AlertDialog;
import android.widget.EditText;


final class NameDialogTask implements Runnable {
    final PaymentManager manager;

    NameDialogTask(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.instance);
        b.setTitle("请输入您的游戏昵称：");
        final EditText nameInput = new EditText(MainActivity.instance);
        nameInput.setText(GameContext.gameData.getPlayerName());
        // Not cancelable, so the dialog closes only after a successful confirm.
        b.setCancelable(false);
        b.setView(nameInput);
        b.setPositiveButton("确定", new NameConfirmClickListener(this.manager, nameInput)).setNegativeButton("随机取名", new RandomNameClickListener(this.manager, nameInput));
        b.create();
        b.show();
    }
}
