package com.fendatra.diablo.portal.impl;

import com.fendatra.diablo.portal.AbstractProtal;

/**
 * 
 * 说明：默认空对接接口
 *
 */
public class DefaultProtal extends AbstractProtal {

}
