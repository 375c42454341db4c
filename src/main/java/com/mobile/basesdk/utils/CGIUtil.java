/*
 * Fills the <ID> placeholder in CGI paths and converts between objects and XML with XStream. The
 * path helpers replace placeholders left to right, one per id, and return an empty string when the
 * path or id is missing. xmlToObject joins JSONArray pieces into one XML text, strips a leading
 * byte-order mark and reads it with a type whitelist.
 */
package com.mobile.basesdk.utils;

import android.text.TextUtils;

import com.mobile.basesdk.strings.StringBuilderUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

public class CGIUtil {

    /// ID标志
    public static final String ID_TOKEN = "<ID>";


    /**
     * 转换为List形式
     */
    public static ArrayList<String> getArrayValue(String content) {
        /*
         * 判空
         */
        if (TextUtils.isEmpty(content)) {
            BCLLog.e("TextUtils.isEmpty(content)");
            // Empty input yields null rather than an empty list, so callers must check for null.
            return null;
        }

        /*
         * 实例，返回
         */
        ArrayList<String> idsArrayList = new ArrayList<String>();
        // The content is not split, so "1,2" gives a single-item list.
        idsArrayList.add(content);
        return idsArrayList;
    }


    /**
     * 获取替换ID后的cgi path
     */
    public static String getRealCGIPath(String path, String idValue) {
        /*
         * 判空
         */
        if (TextUtils.isEmpty(path)) {
            BCLLog.e("TextUtils.isEmpty(path)");
            return "";
        }


        /*
         * id
         */
        if (TextUtils.isEmpty(idValue)) {
            BCLLog.e("TextUtils.isEmpty(idValue)");
            return "";
        }

        // Only the first <ID> is replaced, and idValue is a regex replacement string, so a $ or
        // backslash in it follows Matcher replacement rules.
        return path.replaceFirst(ID_TOKEN, idValue);
    }


    /**
     * 获取全部ID的cgi path
     */
    public static String getRealCGIPath(String path, ArrayList<String> idValues) {
        /*
         * 判空
         */
        if (TextUtils.isEmpty(path)) {
            BCLLog.e("TextUtils.isEmpty(path)");
            return "";
        }


        /*
         * ids
         */
        if (idValues == null) {
            BCLLog.e("idValues == null");
            return "";
        } else {
            // Each non-empty id fills the next <ID>: "/a/<ID>/b/<ID>" with ["1", "", "2"] becomes
            // "/a/1/b/2", and ids beyond the placeholder count change nothing.
            for (int i = 0; i < idValues.size(); i++) {
                // id
                String id = idValues.get(i);
                if (TextUtils.isEmpty(id)) {
                    continue;
                }

                // 替换[id]
                path = path.replaceFirst(ID_TOKEN, id);
            }
            return path;
        }
    }


    // 把实体类变成xml
    public static <T> String objectToXml(Object obj, Class<T> clazz) {
        String xmlStr = "";
        XStream xStream = new XStream();
        xStream.addPermission(AnyTypePermission.ANY);
        xStream.autodetectAnnotations(true);
        // clazz is used only to register its annotations; obj itself is what gets written.
        Class[] clz = {clazz};
        xStream.processAnnotations(clz);
        xStream.ignoreUnknownElements();// 对于实体类中没有的属性，XML中有，忽略掉
        xmlStr = xStream.toXML(obj);
        return xmlStr;
    }

    // 把xml变成实体类
    public static <T> T xmlToObject(JSONArray jsonArray, Class<T> clzss) {
        String jsonStr = "";
        // Pieces are joined in array order with nothing between them; a null jsonArray throws
        // before parsing.
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonStr = StringBuilderUtil.createBuilder(jsonStr).append(jsonArray.optString(i)).toString();
        }
        // A leading U+FEFF byte-order mark would otherwise make the XML parser reject the text.
        jsonStr = jsonStr.replaceAll("^\ufeff", "");
        //UTF-8 Unicode
        XStream xStream = new XStream(new DomDriver("utf-8"));
        // NONE clears all permissions first, so only the types added below may be instantiated.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.addPermission(ArrayTypePermission.ARRAYS);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypeHierarchy(Map.class);
        xStream.allowTypes(new Class[]{clzss, String.class});
        // The wildcard admits every class in the target's package and its subpackages, so nested
        // entity types resolve.
        xStream.allowTypesByWildcard(new String[]{entityTypePattern(clzss)});
        xStream.autodetectAnnotations(true);
        Class[] clz = {clzss};
        xStream.processAnnotations(clz);
        xStream.ignoreUnknownElements();// 忽略xml中有类中没有的元素
        Object o = null;
        try {
            // On any parse error the stack trace is printed and null is returned; the cast is
            // unchecked, so a root of another type fails only at the caller.
            o = xStream.fromXML(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) o;
    }

    private static String entityTypePattern(Class<?> clzss) {
        String name = clzss.getName();
        int dot = name.lastIndexOf('.');
        // For com.x.Foo the pattern is com.x.**; a class with no package yields its bare name.
        return dot > 0 ? name.substring(0, dot) + ".**" : name;
    }
}
