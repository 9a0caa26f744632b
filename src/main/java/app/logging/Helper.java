/*
 * Implements many interfaces in one object, several of them with fixed, empty or throwing bodies,
 * and adds static model builders and a character-packing encoder. The static builders turn
 * ActionMessage, ButtonMessage and TextMessage into Action, Button and Text models and throw when
 * a required color or text is missing. encodeMessage turns characters from 32 to 94 into 6-bit
 * values and packs each group of four into three output characters through unpackChunk. It then
 * hands the leftover values to handleEndOfData. The kind field, fixed at construction, decides
 * what getInstance creates, and Logger2 shares one object through the static instance field.
 */
package app.logging;

import analytics.AnalyticsEventLogger;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import barcode.HighLevelEncoder;

import bitmaps.BitmapPool;

import buffers.ByteBufferUtils;

import builder.ActionBuilder;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.internal.ads.a0_2;
import com.google.android.material.internal.j0;

import crypto.EngineWrapper;

import datamatrix.Encoder;
import datamatrix.EncoderContext;

import functions.Consumer;

import gif.FrameLoader;

import imagecodec.EncoderOptions;
import imagecodec.ResourceEncoder;

import insets.RelativePadding;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyAgreement;

import keyframe.KeyframesWrapper;

import logstore.FileLogStore;

import memory.MemoryTrimmable;

import messages.ActionMessage;
import messages.ButtonMessage;
import messages.TextMessage;

import model.Action;
import model.Button;
import model.Text;

import plugins.RxPlugins;

import stacktrace.StackTraceTrimmingStrategy;

import transition.FadeModeEvaluator;
import transition.TransitionUtils;

import value.Keyframe;

public class Helper implements BitmapPool, EngineWrapper, MemoryTrimmable, Encoder,
        j0, ResourceEncoder, FadeModeEvaluator, KeyframesWrapper, FileLogStore, StackTraceTrimmingStrategy, Consumer, AnalyticsEventLogger {
    /**
     * Logger2 sets this lazily while it holds the Helper.class lock.
     */
    public static Helper instance;
    /**
     * Set once per object: getInstance returns a KeyAgreement when it is 7 and a Signature for any
     * other value.
     */
    public final int kind;
    public Helper(final int kind) {
        this.kind = kind;
    }

    public Helper(int kind, Object first, Object second) {
        this.kind = kind;
    }

    /**
     * The label is copied only when it is non-empty; otherwise it keeps whatever the ActionBuilder
     * constructor gave it.
     */
    public static ActionBuilder createLabel(ActionMessage action) {
        final ActionBuilder builder = new ActionBuilder(
                20,
                false
        );

        if (!TextUtils.isEmpty(action.getLabel())) {
            String etSharedIconDescription = action.getLabel();

            if (!TextUtils.isEmpty(etSharedIconDescription)) {
                builder.label = etSharedIconDescription;
            }
        }

        return builder;
    }

    /**
     * A button equal to the default instance gives an Action with no new Button, only the label
     * and whatever button field the builder already holds.
     */
    public static Action buildButtonModel(ActionMessage action, ButtonMessage button) {
        final ActionBuilder builder = createLabel(action);
        if (!button.equals(ButtonMessage.getDefaultInstance())) {

            String iconColor = !TextUtils.isEmpty(button.getColor()) ? button.getColor() : null;

            Text textModel = null;
            if (button.hasText()) {
                TextMessage text = button.getText();

                // The text model is built before the color check, so a text with no color fails
                // with the text-color message before the button's own color is checked.
                textModel = buildTextModel(text);
            }

            // A non-default button needs both a color and text: an empty color string counts as
            // missing, and so does a button with no text.
            if (TextUtils.isEmpty(iconColor)) {
                throw new IllegalArgumentException("Button model must have a color");
            }

            if (textModel == null) {
                throw new IllegalArgumentException("Button model must have text");
            }

            builder.button = new Button(
                    textModel,
                    iconColor
            );

            Action result = new Action(
                    (String) builder.label,
                    (Button) builder.button
            );

            return result;
        }

        return new Action((String) builder.label, (Button) builder.button);
    }

    /**
     * The color is required and an empty one throws; the text itself is optional, and empty text
     * becomes null.
     */
    public static Text buildTextModel(final TextMessage text) {
        String textHexColor = null;

        if (!TextUtils.isEmpty(text.getColor())) {
            textHexColor = text.getColor();
        }

        String fontVal = !TextUtils.isEmpty(text.getText()) ? text.getText() : null;

        if (TextUtils.isEmpty(textHexColor)) {
            throw new IllegalArgumentException("Text model must have a color");
        }

        return new Text(fontVal, textHexColor);
    }

    /**
     * Packs up to four 6-bit values into up to three 8-bit characters.
     */
    public static String unpackChunk(StringBuilder sb) {
        // Missing positions count as zero, and sb is only read. For values 1, 2, 3, 4 the 24-bit
        // sum is 270532, which gives characters 4, 32 and 196. One value yields one character, two
        // yield two, and three or four yield three.
        int length = sb.length();
        if (length == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        char c1 = sb.charAt(0);
        char c2 = 0;
        char c3 = 0;
        char c4 = 0;
        if (length >= 2) {
            c2 = sb.charAt(1);
        }
        if (length >= 3) {
            c3 = sb.charAt(2);
        }
        if (length >= 4) {
            c4 = sb.charAt(3);
        }

        // Each value must fit in 6 bits, because the parts are added, so a larger value would run
        // into its neighbour's bits.
        int i = ((c1 << 18) + (c2 << 12) + (c3 << 6) + c4);
        c1 = (char) ((i >> 16) & 0xFF);
        c2 = (char) ((i >> 8) & 0xFF);
        c3 = (char) (i & 0xFF);

        StringBuilder sb2 = new StringBuilder(3);
        sb2.append(c1);
        if (length >= 2) {
            sb2.append(c2);
        }
        if (length >= 3) {
            sb2.append(c3);
        }

        return sb2.toString();
    }

    @Override
    public void clearMemory() {
        // do nothing
    }

    /**
     * Adds the system window insets to the padding and applies it to the view. Left and right map
     * to start and end by layout direction, so with left 10 and right 20 an RTL view gets start
     * +20 and end +10. The top inset is not added, the padding object is changed in place, and the
     * same insets object is returned.
     */
    @Override
    public WindowInsetsCompat h(View view, WindowInsetsCompat windowInsetsCompat, RelativePadding padding) {
        padding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();

        boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;

        int startPadding = windowInsetsCompat.getSystemWindowInsetLeft();
        int endPadding = windowInsetsCompat.getSystemWindowInsetRight();
        padding.start += isRtl ? endPadding : startPadding;
        padding.end += isRtl ? startPadding : endPadding;

        // Applies padding, regardless of whether it was previously set.
        ViewCompat.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);

        return windowInsetsCompat;
    }

    @Override
    public void closeLogFile() {
        // do nothing
    }

    /**
     * Collapses runs of frames that repeat back to back, as in deep recursion. When a frame
     * reappears and the frames since its last index repeat immediately, that run counts as a copy.
     * Nine repeats after the first run are kept, and later ones are dropped until a frame outside
     * the pattern resets the count. For A,B,A,B,A,B,C both repeats are kept, so the input array
     * comes back.
     */
    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] st) {
        Map<StackTraceElement, Integer> positions = new HashMap<>();
        StackTraceElement[] dest = new StackTraceElement[st.length];
        int dest_pos = 0;
        int copies = 1;

        for (int i = 0; i < st.length; i++) {
            StackTraceElement ste = st[i];

            // positions holds each frame's latest index, so match_length is the length of the
            // candidate cycle that ends just before i.
            Integer pos = positions.get(ste);
            if (pos != null) {
                int start = pos;
                int match_length = i - start;
                // A repeat that would run past the end of the array cannot match, so that frame is
                // copied on its own.
                if (i + match_length <= st.length) {
                    boolean isMatched = true;
                    for (int j = 0; j < match_length; j++)
                        if (!st[start + j].equals(st[i + j])) {
                            isMatched = false;
                            break;
                        }
                    if (isMatched) {
                        int len = i - positions.get(ste);
                        // copies starts at 1, so copies 1 through 9 are written and the tenth
                        // repeat onward is skipped.
                        if (copies++ < 10) {
                            System.arraycopy(st, i, dest, dest_pos, len);
                            dest_pos += len;
                        }
                        positions.put(ste, i);
                        // Jumps over the rest of the matched run; the loop's i++ then moves to the
                        // frame after it.
                        i += len - 1;
                        continue;
                    }
                }
            }
            dest[dest_pos++] = st[i];
            copies = 1;
            positions.put(ste, i);
        }
        StackTraceElement[] result = new StackTraceElement[dest_pos];
        System.arraycopy(dest, 0, result, 0, dest_pos);
        // When nothing was dropped, the input array itself is returned rather than the copy.
        if (dest_pos < st.length) {
            return result;
        }
        return st;
    }

    @Override
    public String getLogAsString() {
        // do nothing
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * SOURCE pairs with encode below, which writes the drawable's original bytes rather than a
     * transformed image.
     */
    @Override
    public EncodeStrategy getEncodeStrategy(EncoderOptions options) {
        return EncodeStrategy.SOURCE;
    }

    /**
     * Writes the decoder's raw data to the file and returns true, or false on IOException. The
     * read-only view has its own position, so writing it does not move the decoder's buffer.
     */
    @Override
    public boolean encode(Object o, File file, EncoderOptions options) {
        com.bumptech.glide.load.engine.j0 resource = (com.bumptech.glide.load.engine.j0) o;
        GifDrawable drawable = (GifDrawable) resource.get();
        try {
            ByteBufferUtils.toFile(((FrameLoader) drawable.b.b).decoder.rawData.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", Log.WARN);
            return false;
        }
    }

    /**
     * The argument must be a Throwable, and any other type throws ClassCastException. It is
     * wrapped in OnErrorNotImplementedException and handed to RxPlugins.onError.
     */
    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        RxPlugins.onError(new OnErrorNotImplementedException(throwable));
    }

    /**
     * get and getDirty allocate a new bitmap on every call and put recycles what it receives, so
     * no bitmap is reused and a bitmap must not be drawn after it is put.
     */
    @Override
    public Bitmap get(int i, int i1, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i1, config);
    }

    /**
     * A null provider uses the platform's provider lookup; otherwise the algorithm must come from
     * that provider. An unknown algorithm throws NoSuchAlgorithmException in both cases.
     */
    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        switch (kind) {
            case 7:
                return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
            default:
                return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        }
    }

    @Override
    public Bitmap getDirty(int i, int i1, Bitmap.Config config) {
        return Bitmap.createBitmap(i, i1, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * The progress range is fixed at 0 to 1 and isEmpty reports true, while the two keyframe
     * accessors below throw IllegalStateException instead of returning a value.
     */
    @Override
    public float getStartDelayProgress() {
        return 0;
    }

    @Override
    public float getEndProgress() {
        return 1;
    }

    @Override
    public boolean isCachedValueEnabled(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isValueChanged(float f) {
        // do nothing
        return false;
    }

    @Override
    public void logEvent(Bundle bundle) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    @Override
    public void writeToLog(long j, String s) {
        // do nothing
    }

    /**
     * Consumes characters while each is in 32..94. Values 32..63 keep their value and 64..94 lose
     * 64, so '@' becomes 0 and '^' becomes 30. Any other character goes to illegalCharacter, and
     * every four values become three characters in codewords.
     */
    @Override
    public void encodeMessage(final EncoderContext reader) {
        final StringBuilder base64Chunk = new StringBuilder();
        final String originalData = reader.message;
        final StringBuilder resultData = reader.codewords;
        char c;
        while (reader.hasMoreCharacters()) {
            c = (char) reader.getCurrentChar();
            if (c >= 32 && c <= 63) {
                base64Chunk.append(c);
            } else if (c >= 64 && c <= 94) {
                base64Chunk.append((char) (c - 64));
            } else {
                HighLevelEncoder.illegalCharacter(c);
                // does not return
            }

            // pos advances before the chunk test, so lookAheadTest starts after all four consumed
            // characters.
            reader.pos++;
            int count = base64Chunk.length();
            if (count < 4) {
                continue;
            }
            resultData.append(unpackChunk(base64Chunk));
            base64Chunk.delete(0, 4);
            // After each full chunk the look-ahead runs from the new position. Any result other
            // than 4 sets newEncoding to 0 and ends the loop, leaving zero to three values
            // buffered.
            if (HighLevelEncoder.lookAheadTest(originalData, reader.pos, 4) != 4) {
                reader.newEncoding = 0;
                break;
            }
        }

        // The marker is buffered like a data value, so handleEndOfData always receives one to four
        // values.
        base64Chunk.append('\u001F'); // magic value for end of data

        try {
            handleEndOfData(base64Chunk, reader, originalData, resultData);
        } finally {
            reader.newEncoding = 0;
        }
    }

    /**
     * Writes the buffered values left at the end of the data, unless they fit better when encoded again from the
     * current position.
     */
    private static void handleEndOfData(StringBuilder base64Chunk, EncoderContext reader, String originalData, StringBuilder resultData) {
        // length is the number of leftover data values plus one for the marker.
        int length = base64Chunk.length();
        if (length == 0) {
            return;
        }

        // Only the marker is left. If the remaining input fits the symbol's spare capacity and
        // that capacity is at most 2, nothing is written. The capacity is recomputed once, for one
        // more codeword, when the remainder does not fit at first.
        if (length == 1) {
            reader.updateSymbolInfo(resultData.length());
            int available = reader.symbolInfo.dataCapacity - resultData.length();
            int remaining = originalData.length() - reader.skipAtEnd - reader.pos;
            if (remaining > available) {
                reader.updateSymbolInfo(resultData.length() + 1);
                available = reader.symbolInfo.dataCapacity - resultData.length();
            }
            if (remaining <= available && available <= 2) {
                return;
            }
        }

        // One packed group holds at most four values.
        if (length > 4) {
            throw new IllegalStateException("Count must not exceed 4");
        }
        int restChars = length - 1;
        String tail = unpackChunk(base64Chunk);

        // When input is used up and one or two values remain, they are normally rewound and
        // encoded again rather than packed. If a symbol sized for them still leaves three or more
        // spare codewords, the packed tail is written instead; two values plus the marker give a
        // three-character tail. Rewinding clears symbolInfo and moves pos back by restChars.
        boolean reencodeRest = !reader.hasMoreCharacters() && restChars <= 2;
        if (restChars <= 2) {
            reader.updateSymbolInfo(resultData.length() + restChars);
            if (reader.symbolInfo.dataCapacity - resultData.length() >= 3) {
                reader.updateSymbolInfo(resultData.length() + tail.length());
                reencodeRest = false;
            }
        }
        if (reencodeRest) {
            reader.symbolInfo = null;
            reader.pos -= restChars;
        } else {
            resultData.append(tail);
        }
    }

    @Override
    public void trimMemory(int i) {
        // do nothing
    }

    /**
     * midFraction splits the progress range. The first alpha runs from 255 to 0 between startAlpha
     * and midFraction, and the second runs from 0 to 255 between midFraction and endAlpha.
     */
    @Override
    public a0_2 evaluate(float enableProgress, float startAlpha, float endAlpha) {
        float midFraction = android.support.v4.media.a_2.b(endAlpha, startAlpha, 0.35f, startAlpha);
        int alpha = TransitionUtils.lerp(255, startAlpha, midFraction, 0, enableProgress);
        int alpha2 = TransitionUtils.lerp(0, midFraction, endAlpha, 255, enableProgress);
        return new a0_2(alpha, alpha2, false);
    }
}
