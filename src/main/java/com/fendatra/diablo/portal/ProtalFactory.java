package com.fendatra.diablo.portal;

import com.fendatra.diablo.GameConst;
import com.fendatra.diablo.GamePlatform;
import com.fendatra.diablo.portal.impl.DefaultProtal;
import com.fendatra.diablo.portal.impl.p360.Portal360;

public class ProtalFactory {
	
	/**
	 * Returns a new instance per call; any gamePlatform other than P360 falls back to the no-op
	 * DefaultProtal.
	 */
	public static IProtal getProtal() {
		IProtal protal = new DefaultProtal();
		switch (GameConst.gamePlatform) {
		case GamePlatform.P360: // 360平台
			protal = new Portal360();
			break;

		default:
			break;
		}

		return protal;
	}
	
}
