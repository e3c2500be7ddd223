/*
 * Implements JsonCodec with the shared Gson instance, running output through
 * StringEncodeUtils.encode and input through StringEncodeUtils.decode before parsing.
 */
package com.obralin.util.json;

import java.lang.reflect.Type;

public class GsonCodec implements JsonCodec 
{
	@Override
	public String ObjectToJsonStringCode(Object object) 	
	{
		return StringEncodeUtils.encode(gson.toJson(object));
	}

	@Override
	public Object DecodJsonStringToObject(String jsonString, Type type) 
	{
		Object result = null;
		try 
		{
			result = gson.fromJson(StringEncodeUtils.decode(jsonString),type);
		}
		catch (Exception e) 
		{
			// Any decode or parse failure yields null.
			e.printStackTrace();
		}
		return result;
	}

	
}
