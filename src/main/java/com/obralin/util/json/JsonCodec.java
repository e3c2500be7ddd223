/*
 * Declares the JSON encode and decode contract and holds one Gson constant that every
 * implementation, such as GsonCodec, shares.
 */
package com.obralin.util.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public interface JsonCodec {

	/** Google的json组件，支持序列化和反序列化对象。*/
	public static final Gson gson = new Gson();

	/** 将JavaBean序列化成json字符串*/
	public abstract String ObjectToJsonStringCode(Object object);

	/**将json字符串反序列化JavaBean*/
	public abstract Object DecodJsonStringToObject(String jsonString, Type type);

}
