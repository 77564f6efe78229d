/*
 * Groups several helpers. The View wrappers each try a platform method directly and, on
 * NoSuchMethodError, clear a static flag so later calls from any instance skip that method. Two of
 * them fall back to the plain alpha methods; the others simply do nothing. checkReflection runs a
 * boolean lambda and turns missing-class, missing-method and missing-field exceptions into a
 * logged false. parseSignature steps a SignatureScanner through a compact signature: an optional
 * 'C' prefix, letter-plus-parenthesis sections, a location list, a name and a '#' suffix. It
 * gathers these into a ParsedSignature. rewriteComposePrefix expands a "c#" shorthand, and
 * pointerIdToString formats a pointer id.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;

public class ReflectionHelper2 {
    /**
     * Log tag used for every message checkReflection writes.
     */
    private static final String TAG = "ReflectionGuard";

    /**
     * Starts true and is set to false for good on the first NoSuchMethodError. The getter and
     * setter for transition alpha share this one flag.
     */
    public static boolean useTransitionAlpha = true;
    public static Field cachedField;
    public static boolean transformFlag;
    public static boolean useTransformMatrixGlobal = true;
    public static boolean useTransformMatrixLocal = true;
    public static boolean useLeftTopRightBottom = true;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    @JvmStatic
    public static final boolean checkReflection(String tag, Function0 fn) {
        try {
            // Declares the checked reflection exceptions that the Kotlin lambda may throw, so they can be caught
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            if (false) {
                throw (NoSuchFieldException) null;
            }
            boolean result = (Boolean) fn.invoke();
            if (!result) {
                Log.e(TAG, tag);
            }
            return result;
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFound: ".concat(tag));
            return false;
        } catch (NoSuchMethodException e2) {
            Log.e(TAG, "NoSuchMethod: ".concat(tag));
            return false;
        } catch (NoSuchFieldException e3) {
            Log.e(TAG, "NoSuchField: ".concat(tag));
            return false;
        }
    }

    /**
     * Even the call that first hits NoSuchMethodError still returns a value, through getAlpha.
     */
    public float getTransitionAlpha(View view) {
        if (useTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * There is no fallback, so once the flag is cleared this call leaves the view's bounds
     * unchanged.
     */
    public void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        if (useLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(i, i2, i3, i4);
            } catch (NoSuchMethodError e) {
                useLeftTopRightBottom = false;
            }
        }
    }

    /**
     * On the first failure, control falls through to setAlpha, so the value is still applied.
     */
    public void setTransitionAlpha(View view, float f) {
        if (useTransitionAlpha) {
            try {
                view.setTransitionAlpha(f);
                return;
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(f);
    }

    /**
     * Once disabled, the matrix is left exactly as passed in; the local variant below behaves the
     * same way.
     */
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (useTransformMatrixGlobal) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                useTransformMatrixGlobal = false;
            }
        }
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (useTransformMatrixLocal) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                useTransformMatrixLocal = false;
            }
        }
    }

    /**
     * For example, 5 gives "PointerId(value=5)".
     */
    public static String pointerIdToString(long l) {
        StringBuilder sb = new StringBuilder();
        sb.append("PointerId(value=");
        sb.append(l);
        sb.append(")");
        return sb.toString();
    }

    public static final ParsedSignature parseSignature(String s) {
        SignatureScanner signatureReader = new SignatureScanner(s);
        // A leading 'C' sets hasComposePrefix, and a second 'C' is skipped. If '(' follows, the
        // text up to ')' becomes composeNamespace; without '(' the namespace stays null.
        boolean isComposeFunction = signatureReader.at('C');
        String composeNamespace;
        boolean hasComposePrefix;
        if (isComposeFunction) {
            signatureReader.pos++;
            if (signatureReader.at('C')) {
                signatureReader.pos++;
            }
            if (signatureReader.at('(')) {
                signatureReader.pos++;
                composeNamespace = signatureReader.readUntil(")");
                signatureReader.consume();
                signatureReader.pos++;
                hasComposePrefix = true;
            } else {
                hasComposePrefix = true;
                composeNamespace = null;
            }
        } else {
            composeNamespace = null;
            hasComposePrefix = false;
        }
        // params and slotReturns start as the shared empty list, so a signature without those
        // sections yields empty lists.
        List slotReturns = kotlin.collections.EmptyList.INSTANCE;
        List params = slotReturns;
        // Each pass handles one section that starts with a letter followed directly by '('. At
        // least two characters must remain for the check.
        while (signatureReader.pos < s.length() - 1 && Character.isLetter(s.charAt(signatureReader.pos)) && s.charAt(signatureReader.pos + 1) == '(') {
            char c = s.charAt(signatureReader.pos);
            ArrayList paramList;
            // 'N' and 'P' sections build the params list, and any other letter's section is
            // skipped. If several such sections appear, the last one wins.
            if (c != 'N') {
                int start = signatureReader.pos;
                if (c != 'P') {
                    // Skip an unknown section, keeping track of nested parentheses
                    start += 2;
                    signatureReader.pos = start;
                    // depth counts nested parentheses, so an inner "(…)" does not end the section.
                    // The loop stops only at a ')' seen while depth is 0.
                    int depth = 0;
                    while (depth > 0 || !signatureReader.at(')')) {
                        if (signatureReader.atEnd()) {
                            signatureReader.fail("unexpected end");
                            throw null;
                        }
                        if (signatureReader.at('(')) {
                            depth++;
                        } else if (signatureReader.at(')')) {
                            depth--;
                        }
                        signatureReader.pos++;
                    }
                    signatureReader.consume();
                    signatureReader.pos++;
                    continue;
                }
                start += 2;
                signatureReader.pos = start;
                paramList = new ArrayList<>();
                params = paramList;
                // Set by a bare "!" with no count. The next explicit entry first adds every index
                // below it that is not yet in the list.
                int fillGaps = 0;
                while (!signatureReader.atEnd() && !signatureReader.at(')')) {
                    if (signatureReader.at('!')) {
                        signatureReader.pos++;
                        // "!n" appends n ChannelIndex entries using the smallest indexes not
                        // already present. Starting from [1], "!2" adds 0 and then 2, giving [1,
                        // 0, 2].
                        String countText = signatureReader.readUntil("!,)");
                        if (countText.length() == 0) {
                            fillGaps = 1;
                        } else {
                            // Text that is not a number makes parseInt throw
                            // NumberFormatException, which nothing here catches.
                            int count = Integer.parseInt(countText);
                            int nextIndex = 0;
                            nextFree:
                            while (count > 0) {
                                int size = paramList.size();
                                for (int j = 0; j < size; j++) {
                                    if (((ChannelIndex) paramList.get(j)).index == nextIndex) {
                                        nextIndex++;
                                        continue nextFree;
                                    }
                                }
                                paramList.add(new ChannelIndex(nextIndex));
                                count--;
                            }
                        }
                    } else {
                        // The value returned by indexOfAny("!:,)") becomes this entry's index. A
                        // ':' suffix is then read up to the next '!', ',' or ')'.
                        int indexOfAny = signatureReader.indexOfAny("!:,)");
                        if (signatureReader.at(':')) {
                            signatureReader.pos++;
                            rewriteComposePrefix(signatureReader.readUntil("!,)"));
                        }
                        // Fills the gaps below this entry. With an empty list, "!" followed by an
                        // entry of index 3 adds 0, 1 and 2 before 3.
                        if (fillGaps != 0) {
                            int nextIndex = 0;
                            nextGap:
                            while (nextIndex < indexOfAny) {
                                int size = paramList.size();
                                for (int j = 0; j < size; j++) {
                                    if (((ChannelIndex) paramList.get(j)).index == nextIndex) {
                                        nextIndex++;
                                        continue nextGap;
                                    }
                                }
                                paramList.add(new ChannelIndex(nextIndex));
                            }
                            fillGaps = 0;
                        }
                        paramList.add(new ChannelIndex(indexOfAny));
                    }
                    if (signatureReader.at(',')) {
                        signatureReader.pos++;
                    }
                }
                signatureReader.consume();
                signatureReader.pos++;
                continue;
            }
            // In an 'N' section each entry gets its position as its index, so three entries give
            // 0, 1 and 2.
            signatureReader.pos += 2;
            paramList = new ArrayList<>();
            params = paramList;
            while (!signatureReader.atEnd() && !signatureReader.at(')')) {
                signatureReader.readUntil(":,)");
                if (signatureReader.at(':')) {
                    signatureReader.pos++;
                    rewriteComposePrefix(signatureReader.readUntil(",)"));
                }
                int size = paramList.size();
                paramList.add(new ChannelIndex(size));
                if (signatureReader.at(',')) {
                    signatureReader.pos++;
                }
            }
            signatureReader.consume();
            signatureReader.pos++;
        }
        // Without a leading ':', a location list follows up to the next ':'. An entry starting
        // with '@' gets -1; otherwise it gets indexOfAny("@") + 1, which is stored in an AxisRef.
        if (!signatureReader.at(':')) {
            ArrayList locationList = new ArrayList<>();
            slotReturns = locationList;
            while (!signatureReader.atEnd() && !signatureReader.at(':')) {
                if (signatureReader.at('*')) {
                    signatureReader.pos++;
                }
                Integer lineNumber;
                if (!signatureReader.at('@')) {
                    lineNumber = signatureReader.indexOfAny("@") + 1;
                } else {
                    lineNumber = null;
                }
                signatureReader.pos++;
                signatureReader.indexOfAny("L,:");
                if (signatureReader.at('L')) {
                    signatureReader.pos++;
                    signatureReader.indexOfAny(",:");
                }
                locationList.add(new AxisRef(lineNumber != null ? lineNumber.intValue() : -1));
                if (signatureReader.at(',')) {
                    signatureReader.pos++;
                }
            }
            // Both branches step over the ':' that separates the location list from the name.
            signatureReader.pos++;
        } else {
            signatureReader.pos++;
        }
        // The text up to '#' becomes funcName, and an empty string becomes null. Everything after
        // '#' becomes stringReturns, which is null when there is no '#'.
        String readUntil = signatureReader.readUntil("#");
        String funcName = readUntil.length() > 0 ? readUntil : null;
        String stringReturns = signatureReader.at('#') ? s.substring(++signatureReader.pos, s.length()) : null;
        return new ParsedSignature(hasComposePrefix, composeNamespace, funcName, params, stringReturns, slotReturns);
    }

    /**
     * Replaces only the first "c#" with "androidx.compose.", so "c#ui.Modifier" becomes
     * "androidx.compose.ui.Modifier". Text without "c#" is returned unchanged.
     */
    public static final String rewriteComposePrefix(String str) {
        int index = kotlin.text.StringsKt.indexOf(str, "c#", 0, false);
        if (index < 0) {
            return str;
        }
        int length = index + 2;
        if (length >= index) {
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) str, 0, index);
            sb.append("androidx.compose.");
            sb.append((CharSequence) str, length, str.length());
            return sb.toString();
        }
        IndexErrors.endBeforeStart(length, index, ") is less than start index (", "End index (");
        return null;
    }
}
