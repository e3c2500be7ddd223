/*
 * Maps numeric error codes to user-facing message strings from the app's resources.
 * getErrorCode(String) parses the text and passes it to getErrorCode(int), whose switch picks the
 * errcode_ string resource with the same number. Any code not listed falls back to the 5000 text.
 * The two-argument overload bypasses the table and returns the description it is given. All
 * lookups use one Resources object taken from MyApplication when the class loads.
 */
package com.obralin.util;

import android.content.res.Resources;

import com.obralin.R;
import com.obralin.application.MyApplication;

public class ErrorCodes {

	/**
	 * Each constant equals the number in its name and is used only as a case label in
	 * getErrorCode(int). Supporting a new code needs a constant, a matching case and an errcode_
	 * string resource.
	 */
	private static final int ERROR_CODE_3208 = 3208;
	private static final int ERROR_CODE_3027 = 3027;
	private static final int ERROR_CODE_3038 = 3038;
	private static final int ERROR_CODE_3601 = 3601;
	private static final int ERROR_CODE_3602 = 3602;
	private static final int ERROR_CODE_3603 = 3603;
	private static final int ERROR_CODE_3604 = 3604;
	private static final int ERROR_CODE_3605 = 3605;
	private static final int ERROR_CODE_3606 = 3606;
	private static final int ERROR_CODE_3607 = 3607;
	private static final int ERROR_CODE_3609 = 3609;
	private static final int ERROR_CODE_3610 = 3610;
	private static final int ERROR_CODE_3612 = 3612;
	private static final int ERROR_CODE_3613 = 3613;
	private static final int ERROR_CODE_3614 = 3614;
	private static final int ERROR_CODE_3615 = 3615;
	private static final int ERROR_CODE_3616 = 3616;
	private static final int ERROR_CODE_3801 = 3801;
	private static final int ERROR_CODE_3802 = 3802;
	private static final int ERROR_CODE_4000 = 4000;
	private static final int ERROR_CODE_4001 = 4001;
	private static final int ERROR_CODE_4003 = 4003;
	private static final int ERROR_CODE_4005 = 4005;
	private static final int ERROR_CODE_4101 = 4101;
	private static final int ERROR_CODE_4102 = 4102;
	private static final int ERROR_CODE_4103 = 4103;
	private static final int ERROR_CODE_4107 = 4107;
	private static final int ERROR_CODE_4108 = 4108;
	private static final int ERROR_CODE_4109 = 4109;
	private static final int ERROR_CODE_5000 = 5000;
	private static final int ERROR_CODE_5501 = 5501;
	private static final int ERROR_CODE_5502 = 5502;
	private static final int ERROR_CODE_5504 = 5504;
	private static final int ERROR_CODE_5506 = 5506;
	private static final int ERROR_CODE_5507 = 5507;
	private static final int ERROR_CODE_5508 = 5508;
	private static final int ERROR_CODE_5509 = 5509;
	private static final int ERROR_CODE_5510 = 5510;
	private static final int ERROR_CODE_5511 = 5511;
	private static final int ERROR_CODE_5514 = 5514;
	private static final int ERROR_CODE_5515 = 5515;
	private static final int ERROR_CODE_5516 = 5516;
	private static final int ERROR_CODE_6021 = 6021;
	private static final int ERROR_CODE_6022 = 6022;
	private static final int ERROR_CODE_6033 = 6033;
	private static final int ERROR_CODE_6034 = 6034;
	private static final int ERROR_CODE_6039 = 6039;
	private static final int ERROR_CODE_6040 = 6040;
	private static final int ERROR_CODE_6041 = 6041;
	private static final int ERROR_CODE_6042 = 6042;
	private static final int ERROR_CODE_6043 = 6043;
	private static final int ERROR_CODE_9101 = 9101;
	private static final int ERROR_CODE_9102 = 9102;
	private static final int ERROR_CODE_9103 = 9103;
	private static final int ERROR_CODE_9104 = 9104;

	/**
	 * Read once during static initialization, so MyApplication.getApp() must already return the
	 * application before any ErrorCodes member is first used; otherwise class initialization
	 * fails.
	 */
	private static Resources resources = MyApplication.getApp().getResources();
	/**
	 * These are declared after resources but are still compile-time constants, so their position
	 * does not affect the switch.
	 */
	private static final int ERROR_CODE_3209 = 3209;
	private static final int ERROR_CODE_3210 = 3210;

	/**
	 * The errorCode argument is ignored; the given description is returned unchanged, including
	 * null.
	 */
	public static String getErrorCode(String errorCode, String errorDesc) {
		return errorDesc;
	}

	/**
	 * Every branch, default included, assigns desc from a string resource, so the initial value is
	 * never returned.
	 */
	public static String getErrorCode(int errorCode) {
		String desc = "";
		switch (errorCode) {
		// Each case reads the resource named after its own code; for example, 3208 returns the
		// text of R.string.errcode_3208.
		case ERROR_CODE_3208:
			desc = resources.getString(R.string.errcode_3208);
			break;
		case ERROR_CODE_3027: 
			desc = resources.getString(R.string.errcode_3027);
			break;
		case ERROR_CODE_3038:
			desc = resources.getString(R.string.errcode_3038);
			break;
		case ERROR_CODE_3601:
			desc = resources.getString(R.string.errcode_3601);
			break;
		case ERROR_CODE_3602:
			desc = resources.getString(R.string.errcode_3602);
			break;
		case ERROR_CODE_3603:
			desc = resources.getString(R.string.errcode_3603);
			break;
		case ERROR_CODE_3604:
			desc = resources.getString(R.string.errcode_3604);
			break;
		case ERROR_CODE_3605:
			desc = resources.getString(R.string.errcode_3605);
			break;
		case ERROR_CODE_3606:
			desc = resources.getString(R.string.errcode_3606);
			break;
		case ERROR_CODE_3607:
			desc = resources.getString(R.string.errcode_3607);
			break;
		case ERROR_CODE_3609:
			desc = resources.getString(R.string.errcode_3609);
			break;
		case ERROR_CODE_3610:
			desc = resources.getString(R.string.errcode_3610);
			break;
		case ERROR_CODE_3612:
			desc = resources.getString(R.string.errcode_3612);
			break;
		case ERROR_CODE_3613:
			desc = resources.getString(R.string.errcode_3613);
			break;
		case ERROR_CODE_3614:
			desc = resources.getString(R.string.errcode_3614);
			break;
		case ERROR_CODE_3615:
			desc = resources.getString(R.string.errcode_3615);
			break;
		case ERROR_CODE_3616:
			desc = resources.getString(R.string.errcode_3616);
			break;
		case ERROR_CODE_3801:
			desc = resources.getString(R.string.errcode_3801);
			break;
		case ERROR_CODE_3802:
			desc = resources.getString(R.string.errcode_3802);
			break;
		// Of 4000 to 4005, only 4000, 4001, 4003 and 4005 have cases; 4002 and 4004 get the
		// default text.
		case ERROR_CODE_4000:
			desc = resources.getString(R.string.errcode_4000);
			break;
		case ERROR_CODE_4001:
			desc = resources.getString(R.string.errcode_4001);
			break;
		case ERROR_CODE_4003:
			desc = resources.getString(R.string.errcode_4003);
			break;
		case ERROR_CODE_4005:
			desc = resources.getString(R.string.errcode_4005);
			break;
		case ERROR_CODE_4101:
			desc = resources.getString(R.string.errcode_4101);
			break;
		case ERROR_CODE_4102:
			desc = resources.getString(R.string.errcode_4102);
			break;
		case ERROR_CODE_4103:
			desc = resources.getString(R.string.errcode_4103);
			break;
		case ERROR_CODE_4107:
			desc = resources.getString(R.string.errcode_4107);
			break;
		case ERROR_CODE_4108:
			desc = resources.getString(R.string.errcode_4108);
			break;
		case ERROR_CODE_4109:
			desc = resources.getString(R.string.errcode_4109);
			break;		
		// 5000 reads the same resource as the default branch, so callers cannot tell an unlisted
		// code from 5000 by the text alone.
		case ERROR_CODE_5000:
			desc = resources.getString(R.string.errcode_5000);
			break;
		case ERROR_CODE_5501:
			desc = resources.getString(R.string.errcode_5501);
			break;
		case ERROR_CODE_5502:
			desc = resources.getString(R.string.errcode_5502);
			break;
		case ERROR_CODE_5504:
			desc = resources.getString(R.string.errcode_5504);
			break;
		case ERROR_CODE_5506:
			desc = resources.getString(R.string.errcode_5506);
			break;
		case ERROR_CODE_5507:
			desc = resources.getString(R.string.errcode_5507);
			break;
		case ERROR_CODE_5508:
			desc = resources.getString(R.string.errcode_5508);
			break;
		case ERROR_CODE_5509:
			desc = resources.getString(R.string.errcode_5509);
			break;
		case ERROR_CODE_5510:
			desc = resources.getString(R.string.errcode_5510);
			break;
		case ERROR_CODE_5511:
			desc = resources.getString(R.string.errcode_5511);
			break;
		case ERROR_CODE_5514:
			desc = resources.getString(R.string.errcode_5514);
			break;
		case ERROR_CODE_5515:
			desc = resources.getString(R.string.errcode_5515);
			break;
		case ERROR_CODE_5516:
			desc = resources.getString(R.string.errcode_5516);
			break;
		// The 60xx group runs from 6021 to 6043 with gaps; 6023 to 6032 and 6035 to 6038 resolve
		// to the default text.
		case ERROR_CODE_6021:
			desc = resources.getString(R.string.errcode_6021);
			break;
		case ERROR_CODE_6022:
			desc = resources.getString(R.string.errcode_6022);
			break;
		case ERROR_CODE_6033:
			desc = resources.getString(R.string.errcode_6033);
			break;
		case ERROR_CODE_6034:
			desc = resources.getString(R.string.errcode_6034);
			break;
		case ERROR_CODE_6039:
			desc = resources.getString(R.string.errcode_6039);
			break;
		case ERROR_CODE_6040:
			desc = resources.getString(R.string.errcode_6040);
			break;
		case ERROR_CODE_6041:
			desc = resources.getString(R.string.errcode_6041);
			break;
		case ERROR_CODE_6042:
			desc = resources.getString(R.string.errcode_6042);
			break;		
		// 3209 and 3210 sit out of numeric order; since every label is distinct, case order does
		// not change which branch runs.
		case ERROR_CODE_3209:
			desc = resources.getString(R.string.errcode_3209);
			break;	
		case ERROR_CODE_3210:
			desc = resources.getString(R.string.errcode_3210);
			break;	
		case ERROR_CODE_6043:
			desc = resources.getString(R.string.errcode_6043);
			break;
		// Gaps between listed codes are not covered: 3608, 3611 and 6035 all fall through to the
		// default text.
		case ERROR_CODE_9101:
			desc = resources.getString(R.string.errcode_9101);
			break;
		case ERROR_CODE_9102:
			desc = resources.getString(R.string.errcode_9102);
			break;
		case ERROR_CODE_9103:
			desc = resources.getString(R.string.errcode_9103);
			break;
		case ERROR_CODE_9104:
			desc = resources.getString(R.string.errcode_9104);
			break;
		// Fallback for anything unlisted, including zero and negatives; for example,
		// getErrorCode(1234) returns the errcode_5000 text.
		default:
			desc = resources.getString(R.string.errcode_5000);
			break;
		}
		return desc;
	}

	public static String getErrorCode(String errorCode) {
		// Integer.parseInt throws NumberFormatException for null, for non-numeric text such as
		// "E01" or " 3601" with a leading space, and for values beyond int range, and this method
		// does not catch it. "3601" becomes 3601 and returns the errcode_3601 text.
		int errcode = Integer.parseInt(errorCode);
		return getErrorCode(errcode);
	}
}
