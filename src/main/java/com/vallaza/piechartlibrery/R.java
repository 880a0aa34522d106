package com.vallaza.piechartlibrery;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class array {
		public static final int entries=0x7f0e0002;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f090034;
		public static final int activity_vertical_margin=0x7f090072;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f02012e;
	}
	public static final class layout {
		public static final int activity_main=0x7f040024;
	}
	public static final class mipmap {
		public static final int ic_launcher=0x7f030000;
	}
	public static final class string {
		public static final int action_settings=0x7f0800ae;
		public static final int app_name=0x7f0800c9;
		public static final int hello_world=0x7f08015d;
		public static final int app_font=0x7f0800c8;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f0a000c;
	}
}
