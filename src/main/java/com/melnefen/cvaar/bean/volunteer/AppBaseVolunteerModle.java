package com.melnefen.cvaar.bean.volunteer;

import java.io.Serializable;

/**
 * 志愿者接口返回的基类
 */
public class AppBaseVolunteerModle implements Serializable {
}
