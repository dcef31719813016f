/*
 * Holds an int alongside 64 offset copies. setValue writes the value and refreshes every copy.
 * getValue checks all copies; if any disagree, it takes a majority vote over them, stores the
 * winner through setValue and returns it. The add, sub, getInt and getString methods all go
 * through these two.
 */
package com.le.utils;

import java.util.Random;

public class Int {
    public static final int LEVEL = 64;

    private int value;                // 表示逻辑值
    private int guardianCode[] = new int[LEVEL];
    private int maskCode[] = new int[LEVEL];

    private int value_weight[] = new int[LEVEL];
    private int value_test[] = new int[LEVEL];

    private Random random = new Random();

    public Int(int value) {
        for (int i = 0; i < guardianCode.length; i++) {
            // guardianCode holds 64 to 127 and is not written again after construction.
            guardianCode[i] = i + LEVEL;
        }
        setValue(value);
    }

    public Int() {
        this(0);
    }

    public void setValue(int value) {
        this.value = value;

        for (int i = 0; i < maskCode.length; i++) {
            // Subtracting guardianCode[i] recovers value exactly even when this sum overflows,
            // because int arithmetic wraps in two's complement.
            maskCode[i] = guardianCode[i] + value;
        }
    }

    public void addValue(int value) {
        setValue(this.value + value);
    }

    public void subValue(int value) {
        setValue(this.value - value);
    }

    // 模糊算法实现，避免数据被修改
    public int getValue() {
        boolean dataCracked = false;

        int i = 0;

        // Fast path: if every copy minus its offset equals value, value is returned untouched.
        for (i = 0; i < guardianCode.length; i++) {
            if (value != maskCode[i] - guardianCode[i]) {
                dataCracked = true;
                break;
            }
        }

        if (!dataCracked) {
            return value;
        }

        // getRandom(128) yields 0 to 128, so the empty-slot marker lies between -128 and 0.
        int specialCode = -getRandom(LEVEL * 2);

        for (i = 0; i < value_test.length; i++) {
            value_test[i] = specialCode;
            value_weight[i] = 0;
        }

        boolean valueInserted = false;

        for (int index = 0; index < maskCode.length; index++) {
            int currValue = maskCode[index] - guardianCode[index];
            valueInserted = false;

            for (i = 0; i < value_test.length; i++) {
                if (value_test[i] == currValue) {
                    value_weight[i]++;
                    valueInserted = true;
                    break;
                }
            }

            // A value not seen before takes the first empty slot.
            if (!valueInserted) {
                for (i = 0; i < value_test.length; i++) {
                    if (value_test[i] == specialCode) {
                        value_test[i] = currValue;
                        value_weight[i]++;
                        break;
                    }
                }
            }
        }

        int heavyIndex = 0;
        // The pick is the slot with the largest count.
        for (i = 0; i < value_weight.length - 1; i++) {
            // Because the test is strictly greater, a tie goes to the slot filled first. Example:
            // 60 copies giving 7 and 4 giving 9 yield 7, which setValue then writes back to value
            // and to every copy.
            if (value_weight[i + 1] > value_weight[heavyIndex]) {
                heavyIndex = i + 1;
            }
        }

        int maybeTrueValue = value_test[heavyIndex];

        setValue(maybeTrueValue);
        return this.value;
    }

    private int getRandom(int range) {
        // The >>> 1 shift clears the sign bit, so the remainder is never negative.
        return (random.nextInt() >>> 1) % (range + 1);
    }

    public int getInt() {
        return getValue();
    }

    public String getString() {
        return getValue() + "";
    }
}
