/*
 * Stores and reads push settings in SharedPreferences, and starts or stops the singleton
 * RabbitMQThread that uses them. saveMQInfo decrypts the encrypted broker passwords in the given
 * PGMQInfo list in place, then writes the whole list as JSON under one key. getMQInfo reads that
 * JSON back, so RabbitMQThread gets passwords that are already decrypted. The network mode flag
 * and the alias are kept as separate single values.
 */
package com.mobile.hydrology_alarm.business.push.rabbitmq;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.hydrology_alarm.business.alarm.bean.PGMQInfo;

import java.util.List;

import org.apache.mina.util.Base64;

public class PT_PushUtils {

    private static Gson gson = new Gson();
    private static String transformation = "RSA/ECB/PKCS1Padding";
    //解密RabbitMq密码所用的私钥
    private static String KEY_DECRYPT_MQ = "YOUR_RSA_PRIVATE_KEY_BASE64";
    private static int keySize = 1024;
    /**
     * Only an MqInfoBean whose encryption field equals this value has its password decrypted; any
     * other value is treated as plain text.
     */
    private static int ENCRYPTION = 1;//PGMQ密码是否加密的标志

    //获取推送服务器状态
    public static int getPushLocalStatus(Context context) {
        // Returns PT_NORMAL_NETWORK (0) when setPushLocalStatus has never been called.
        return context.getSharedPreferences("localNetwork", Context.MODE_PRIVATE).getInt("pt_local_network", PT_Values.PT_NORMAL_NETWORK);
    }

    //设置推送服务器状态
    public static void setPushLocalStatus(Context context, int network) {
        context.getSharedPreferences("localNetwork", Context.MODE_PRIVATE).edit().putInt("pt_local_network", network).apply();
    }

    /**
     * 开始RabbitMQ的连接
     */
    public static void registRabbitMQPush(Context context) {
        // A Thread can be started only once, so this does nothing unless the singleton is still
        // NEW. The context is set first because run reads it immediately.
        if (Thread.State.NEW == RabbitMQThread.getInstance().getState()){
            RabbitMQThread.getInstance().setContext(context);
            RabbitMQThread.getInstance().start();
        }
    }

    /**
     * 停止rabbitmq链接
     */
    public static void unRegistRabbitMQPush() {
        // Posts QUIT to the thread's handler; if the looper has not created the handler yet,
        // nothing happens.
        RabbitMQThread.getInstance().cancel();
    }

    /**
     * 保存RabbitMQ信息
     *
     * @param context
     * @param pgmqInfo
     */
    public static void saveMQInfo(Context context, List<PGMQInfo> pgmqInfo) {
        if (context == null) {
            return;
        }

        //对加密数据进行解密
        decryptMQInfo(pgmqInfo);

        SharedPreferences sp = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);
        // The whole list replaces whatever was stored before under this key.
        sp.edit().putString("pgmqInfo", gson.toJson(pgmqInfo)).apply();
    }

    private static void decryptMQInfo(List<PGMQInfo> pgmqInfo) {
        if (pgmqInfo == null || pgmqInfo.size() == 0) {
            return;
        }

        for (PGMQInfo info : pgmqInfo) {
            if (info == null) {
                continue;
            }
            PGMQInfo.MqInfoBean mqInfo = info.getMqInfo();
            if (mqInfo == null) {
                continue;
            }
            //是否加密
            int encryption = mqInfo.getEncryption();
            if (encryption != ENCRYPTION) {
                continue;
            }

            String passWord = mqInfo.getPassWord();
            passWord = decryptMQPassword(passWord);
            mqInfo.setPassWord(passWord);
        }
    }

    /**
     * 获取RabbitMQ信息
     *
     * @param context
     * @return PGMQInfo列表
     */
    public static List<PGMQInfo> getMQInfo(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("ak_user_login", Context.MODE_PRIVATE);

        // When nothing is stored the JSON string is null and Gson returns null, so callers must
        // handle a null list.
        List<PGMQInfo> pgmqInfoList = gson.fromJson(sp.getString("pgmqInfo", null), new TypeToken<List<PGMQInfo>>() {
        }.getType());

        return pgmqInfoList;
    }

    //别名
    public static String getAlias() {
        return SPUtils.getInstance().getString("alias");
    }

    //别名
    public static void saveAlias(String alias) {
        SPUtils.getInstance().put("alias", alias);
    }

    /**
     * Base64-decodes both the ciphertext and the key, decrypts them with RSA using keySize and
     * transformation, and builds the text with the platform default charset. Returns an empty
     * string for empty input or when decryptRSA returns null.
     */
    public static String decryptMQPassword(String passWord) {
        if (TextUtils.isEmpty(passWord)) {
            return "";
        }

        byte[] decrypted = EncryptUtils.decryptRSA(
                (Base64.decodeBase64(passWord.getBytes())),
                Base64.decodeBase64(KEY_DECRYPT_MQ.getBytes()), keySize, transformation);
        if (decrypted == null) {
            return "";
        }
        passWord = new String(decrypted);

        return passWord;
    }
}
