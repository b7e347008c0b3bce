/*
 * Keeps product codes that were sent but not yet rewarded, in a static list and in the "zx" shared
 * preferences under keys item0, item1 and so on, so they survive a restart. loadPendingItems must
 * run first because it sets prefs, which the other two methods use. flushPendingItems turns each
 * code into a reward index, applies it and then clears both stores.
 */
package com.sg.branodor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sg.a.a.reward.StageProgress;

import java.util.ArrayList;

public final class PendingItemStore {
    private static ArrayList items = new ArrayList();
    private static SharedPreferences prefs = null;

    public static void flushPendingItems() {
        System.out.println("list.");
        // When the list is empty nothing happens and prefs is not touched.
        if (items != null && items.size() > 0) {
            SharedPreferences.Editor editor = prefs.edit();
            int i = 0;
            while (i < items.size()) {
                System.out.println("lis." + ((String) items.get(i)));
                editor.remove("item" + i);
                // indexOfProduct returns the first index that holds the code, or -1. The chain
                // below then remaps that index before applyReward runs. For example "03" is first
                // found at 1 and becomes 23, "08" at 0 becomes 27, and "02" at 7 becomes 11.
                StageProgress.index = indexOfProduct((String) items.get(i));
                System.out.println("gmessage" + StageProgress.index);
                if (StageProgress.index == 7 || StageProgress.index == 9) {
                    StageProgress.index = 11;
                } else if (StageProgress.index == 8 || StageProgress.index == 10) {
                    StageProgress.index = 12;
                } else if (StageProgress.index == 20 || StageProgress.index == 21) {
                    StageProgress.index = 22;
                } else if (StageProgress.index == 1) {
                    StageProgress.index = 23;
                } else if (StageProgress.index == 2) {
                    StageProgress.index = 24;
                } else if (StageProgress.index == 3) {
                    StageProgress.index = 25;
                } else if (StageProgress.index == 4) {
                    StageProgress.index = 26;
                } else if (StageProgress.index == 0 || StageProgress.index == 29 || StageProgress.index == 28) {
                    StageProgress.index = 27;
                }
                System.out.println("gmessage" + StageProgress.index);
                StageProgress.applyReward();
                i++;
            }
            // The list and every preference key are cleared only after all rewards have been
            // applied.
            items.clear();
            editor.clear();
            editor.commit();
        }
    }

    public static void loadPendingItems(Context context) {
        prefs = context.getSharedPreferences("zx", 0);
        int i = 0;
        // Reads item0 up to the stored key count; keys are written with consecutive indexes, so
        // the count gives the range.
        while (i < prefs.getAll().size()) {
            items.add(prefs.getString("item" + i, ""));
            i++;
        }
    }

    public static void addPendingItem(String item) {
        items.add(item);
        // The key uses the item's list index, so keys stay in step with the positions loaded at
        // startup.
        int n = items.size() - 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("item" + n, (String) items.get(n));
        // commit writes synchronously, so the item is stored before the caller goes on.
        editor.commit();
        Log.i("zx", "item" + n);
        System.out.println("SharePreSave.addData()" + item);
    }

    private static int indexOfProduct(String item) {
        for (int j = 0; j < PaymentManager.productCodes.length; j++) {
            if (item.equals(PaymentManager.productCodes[j])) {
                return j;
            }
        }
        return -1;
    }
}
