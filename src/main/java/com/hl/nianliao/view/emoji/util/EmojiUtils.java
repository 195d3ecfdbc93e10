/*
 * Turns bracketed tokens in a string into emoji image spans. Each public entry builds a
 * SpannableString and a pattern matching "[", one or more non-"]" characters, then "]". A
 * dealExpression variant then looks each token up in the EmojiMapBean held by DataBus, resolves
 * the drawable by name, scales it and attaches a centered span over the token. The chat-pop entry
 * first counts tokens against text runs to choose between CenteredImageSpan and the 3dp-raised
 * ChatPopCenteredImageSpan. Tokens with no map entry or no drawable stay as text.
 */
package com.hl.nianliao.view.emoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;

import com.hl.nianliao.biz2.model.emoji.EmojiMapBean;
import com.hl.nianliao.biz2.model.emoji.EmoticonBean;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.utils.DisplayUtil;
import com.hl.nianliao.view.emoji.CenteredImageSpan;
import com.hl.nianliao.view.emoji.ChatPopCenteredImageSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiUtils {

    private static ArrayList<EmoticonBean> mEmoticonBeanList;


    private EmojiUtils() {

    }


    /**
     * 把内容中的表情换成图片
     */
    public static SpannableString getExpressionString(Context context, String str) {
        // Uses the fixed size 18. Any exception is swallowed, and the string is returned with
        // whatever spans were set before it.
        SpannableString spannableString = new SpannableString(str);
        // 正则表达式比配字符串里是否含有表情
        String zhengze = "\\[[^\\]]+\\]";


        Pattern sinaPatten = Pattern.compile(
                zhengze, Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, spannableString, sinaPatten, 0);

        } catch (Exception e) {

        }

        return spannableString;
    }


    /**
     * Same as the two-argument form, but the icon size comes from imgSize instead of 18.
     */
    public static SpannableString getExpressionString(Context context, String str, int imgSize) {
        SpannableString spannableString = new SpannableString(str);
        // 正则表达式比配字符串里是否含有表情
        String zhengze = "\\[[^\\]]+\\]";


        Pattern sinaPatten = Pattern.compile(
                zhengze, Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, spannableString, sinaPatten, 0, imgSize);

        } catch (Exception e) {

        }

        return spannableString;
    }

    /**
     * Chooses the span type from the message's shape and sizes icons by imgSize; exceptions are
     * swallowed as in the other entries.
     */
    public static SpannableString getChatPopExpressionString(Context context, String str, int imgSize) {
        SpannableString spannableString = new SpannableString(str);
        // 正则表达式比配字符串里是否含有表情
        String zhengze = "\\[[^\\]]+\\]";
        // Matches each run of characters that are neither "[" nor "]", so the text inside every
        // token also counts as one run.
        String zhengze02="[^\\[\\]]+";

        Pattern sinaPatten = Pattern.compile(
                zhengze, Pattern.CASE_INSENSITIVE);

        Pattern pattern=Pattern.compile(zhengze02,Pattern.CASE_INSENSITIVE);

        try {

            Matcher matcher = sinaPatten.matcher(spannableString);
            Matcher matcher01 = pattern.matcher(spannableString);

            int emojiCount = 0;

            while (matcher.find()) {
                emojiCount++;
            }

            int charCount=0;

            while (matcher01.find()){
                charCount++;
            }




            /***
             * emojiCount和charCount 都不为0，需要把emoji 和字符区别对待，
             * emojiCount和charCount 相等，说明是纯表情，
             * emojiCount和charCount 都为0，说明是纯文本
             */
            if(emojiCount!=0&&emojiCount!=charCount){
                // For example, "hi[a]" gives 1 token and 2 runs ("hi" and "a"), so haveChar is
                // true and CenteredImageSpan is used. "[a][b]" gives 2 and 2, a pure-emoji
                // message, and plain "hi" gives 0 tokens; both take the else branch.
                dealExpressionForChatPop(context, spannableString, sinaPatten, 0, imgSize,true);
            }else {
                // ChatPopCenteredImageSpan is used here; for plain text no token is found, so no
                // span is added.
                dealExpressionForChatPop(context, spannableString, sinaPatten, 0, imgSize,false);
            }



        } catch (Exception e) {

        }

        return spannableString;
    }


    /**
     * 表情转换,需要根据图片的大小来和文字进行想对位置的匹配
     *
     * @param spannableString 表情要添加的地方
     * @param patten          正则
     * @param start           从哪里开始插入
     */

    private static void dealExpressionForChatPop(Context context, SpannableString spannableString, Pattern patten, int start, int imgSize, boolean haveChar) {

        // Each call scans from the start of the string and skips matches before start, so one call
        // spans at most one token and recursion carries on after it.
        Matcher matcher = patten.matcher(spannableString);

        // Without a loaded emoji map, nothing is replaced.
        EmojiMapBean emojiItem = (EmojiMapBean) DataBus.instance().getLocalEmojilist().getValue();
        if (emojiItem == null || emojiItem.map == null) {
            return;
        }

        while (matcher.find()) {
            String key = matcher.group();
            // 返回第一个字符的索引的文本匹配整个正则表达式
            if (matcher.start() < start) {
                continue;
            }
            // The lookup uses the full matched token, brackets included.
            String drawableName = emojiItem.map.get(key);

            if (TextUtils.isEmpty(drawableName)) {
                continue;
            }
            int resId = context.getResources().
                    getIdentifier(drawableName, "drawable", context.getPackageName());

            if (resId == 0) {
                continue;
            }

            // The bitmap is scaled twice: first to imgSize sp in pixels, then by imageScale to
            // DisplayUtil.dipToPixels(imgSize). The second size is what the span draws.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            int imgSizeTemp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    imgSize, context.getResources().getDisplayMetrics());
            bitmap = Bitmap.createScaledBitmap(bitmap, imgSizeTemp, imgSizeTemp, true);

            // 计算该图片名字的长度，也就是要替换的字符串的长度
            int end = matcher.start() + key.length();
            // 将该图片替换字符串中规定的位置中
            if (haveChar){
                spannableString.setSpan(new CenteredImageSpan(context, imageScale(bitmap, DisplayUtil.dipToPixels(context,imgSize),DisplayUtil.dipToPixels(context,imgSize ))), matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                spannableString.setSpan(new ChatPopCenteredImageSpan(context, imageScale(bitmap, DisplayUtil.dipToPixels(context,imgSize),DisplayUtil.dipToPixels(context,imgSize ))), matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }


            // Recurses only while text remains after this token. For example, "[a]x[b]" spans 0-3,
            // recurses with start 3, spans 4-7, and stops because 7 equals the length.
            if (end < spannableString.length()) {
                // 如果整个字符串还未验证完，则继续。。
                dealExpressionForChatPop(context, spannableString, patten, end,imgSize,haveChar);
            }

            // Ends this call after one span, since the recursive call has already handled the
            // rest; call depth grows by one per replaced token.
            break;
        }

    }


    /**
     * 表情转换
     *
     * @param spannableString 表情要添加的地方
     * @param patten          正则
     * @param start           从哪里开始插入
     */

    private static void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start) throws Exception {

        // Fixed-size variant with the same one-token-per-call recursion as
        // dealExpressionForChatPop, always using CenteredImageSpan at size 18.
        Matcher matcher = patten.matcher(spannableString);

        EmojiMapBean emojiItem = (EmojiMapBean) DataBus.instance().getLocalEmojilist().getValue();
        if (emojiItem == null || emojiItem.map == null) {
            return;
        }

        while (matcher.find()) {
            String key = matcher.group();
            // 返回第一个字符的索引的文本匹配整个正则表达式
            if (matcher.start() < start) {
                continue;
            }
            String drawableName = emojiItem.map.get(key);

            // An unknown token is skipped without ending the call, so later tokens can still
            // match.
            if (TextUtils.isEmpty(drawableName)) {
                continue;
            }
            int resId = context.getResources().
                    getIdentifier(drawableName, "drawable", context.getPackageName());

            if (resId == 0) {
                continue;
            }

            // The resource is decoded again for every token, including repeated emoji.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            int imgSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    18, context.getResources().getDisplayMetrics());
            bitmap = Bitmap.createScaledBitmap(bitmap, imgSize, imgSize, true);

            CenteredImageSpan imageSpan = new CenteredImageSpan(context, imageScale(bitmap, DisplayUtil.dipToPixels(context,18),DisplayUtil.dipToPixels(context, 18)));
            // 计算该图片名字的长度，也就是要替换的字符串的长度
            int end = matcher.start() + key.length();
            // 将该图片替换字符串中规定的位置中

            spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            if (end < spannableString.length()) {
                // 如果整个字符串还未验证完，则继续。。
                dealExpression(context, spannableString, patten, end);
            }

            break;
        }

    }


    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param newWidth 新的宽度
     * @param newHeight 新的高度
     * @return 新的bitmap
     */
    public static Bitmap imageScale(Bitmap origin,int newWidth,int newHeight) {
        // Width and height are scaled independently by newWidth/width and newHeight/height; for
        // example, a 72x72 bitmap scaled to 54x54 uses 0.75 on both axes, while unequal ratios
        // stretch the image.
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * 表情转换
     *
     * @param spannableString 表情要添加的地方
     * @param patten          正则
     * @param start           从哪里开始插入
     */

    private static void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start,int imgWith) throws Exception {

        // Same as the fixed-size variant, with imgWith giving both the sp size and the dipToPixels
        // size.
        Matcher matcher = patten.matcher(spannableString);

        EmojiMapBean emojiItem = (EmojiMapBean) DataBus.instance().getLocalEmojilist().getValue();
        if (emojiItem == null || emojiItem.map == null) {
            return;
        }

        while (matcher.find()) {
            String key = matcher.group();
            // 返回第一个字符的索引的文本匹配整个正则表达式
            if (matcher.start() < start) {
                continue;
            }
            String drawableName = emojiItem.map.get(key);

            if (TextUtils.isEmpty(drawableName)) {
                continue;
            }
            int resId = context.getResources().
                    getIdentifier(drawableName, "drawable", context.getPackageName());

            if (resId == 0) {
                continue;
            }

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            int imgSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    imgWith, context.getResources().getDisplayMetrics());
            bitmap = Bitmap.createScaledBitmap(bitmap, imgSize, imgSize, true);

            CenteredImageSpan imageSpan = new CenteredImageSpan(context, imageScale(bitmap, DisplayUtil.dipToPixels(context,imgWith),DisplayUtil.dipToPixels(context, imgWith)));
            // 计算该图片名字的长度，也就是要替换的字符串的长度
            int end = matcher.start() + key.length();
            // 将该图片替换字符串中规定的位置中

            spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            // Passes imgWith on so every later token gets the same size.
            if (end < spannableString.length()) {
                // 如果整个字符串还未验证完，则继续。。
                dealExpression(context, spannableString, patten, end,imgWith);
            }

            break;
        }

    }

}
