/*
 * Holds a reply's nested Account object, which carries profile data, a token and many diamond and
 * referral figures. Every one of these is stored as a string. The getters and setters follow
 * snake_case property names, so JSON binding through the setters depends on those exact names.
 * Only the two sign-in counts get a default value. Every other getter returns whatever was set,
 * which is null for an absent key.
 */
package com.talvatia.imoney.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AccountModel extends BaseModel {

	/**
	 * Stays null until setAccount is called, so callers must check it before reading any field.
	 */
	private Account account = null;

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	/**
	 * A non-static inner class, so each Account keeps a reference to the AccountModel instance
	 * that created it.
	 */
	public class Account implements Serializable {

		/**
		 * Fixed so that serialized Account data stays readable after fields are added. Changing it
		 * makes earlier serialized data fail to load.
		 */
		private static final long serialVersionUID = 8267354304983358749L;
		/**
		 * Identifiers and counts arrive as text. A value such as "120" must be parsed by the
		 * caller before any arithmetic, and a non-numeric value fails there, not here.
		 */
		private String id;
		private String nick_name;
		private String client_no;
		private String password;
		private String phone;
		private String qq;
		/**
		 * The diamond counts are independent strings. No code here keeps any relation between
		 * them, so setting one never updates another.
		 */
		private String current_diamond_cnt;
		private String total_diamond_cnt;
		private String exchange_diamond_cnt;
		private String used_diamond_cnt;
		private String today_diamond_cnt;
		private String total_promote_diamond_cnt;
		private String promote_diamond_cnt;
		private String promote_pending_audit_diamond_cnt;
		private String today_promote_diamond_cnt;
		private String task_diamond_cnt;
		private String today_task_diamond_cnt;
		private String signin_diamond_cnt;
		private String today_signin_diamond_cnt;
		private String other_diamond_cnt;
		private String today_other_diamond_cnt;
		/**
		 * Stored exactly as set. Nothing here checks its format or presence.
		 */
		private String token;
		private String today_luck_draw_cnt;
		private String today_share_cnt;
		//一级总代赠送任务提成
		private String my_promote_1_avg_scale;
		
		//一级代理首冲提成比例
		private String my_promote_1_first_down_scale;
		//一级代理兑换提成比例
		private String my_promote_1_first_exchange_scale;
		//一级代理赠送任务提成比例
		private String my_promote_1_task_diamond_scale;
		
		//一级代理首冲提成总钻石
		private String my_promote_1_first_down_cnt;
		//一级代理兑换提成总钻石
		private String my_promote_1_first_exchange_cnt;
		//一级代理赠送任务提成总钻石
		private String my_promote_1_task_diamond_cnt;
		//一级推广人数
		private String my_promote_1_cnt;
		//二级推广人数
		private String my_promote_2_cnt;
		//三级推广人数
		private String my_promote_3_cnt;
		//一级代理下线的总钻石
		private String my_promote_1_diamond_cnt;
		//二级代理下线的总钻石
		private String my_promote_2_diamond_cnt;
		//三级代理下线的总钻石
		private String my_promote_3_diamond_cnt;
		//分享总钻石
		private String share_diamond_cnt;
		//邀请码
		private String my_promote_code;
		
		/**
		 * Bound under this exact name like the other fields, so renaming the field or its
		 * accessors changes which key fills it.
		 */
		private String my_promote_1_task_ticheng_cnt;
		//异常返回信息
		private String retInfo;
		
		/**
		 * Declared last, but binding goes by name, so field order has no effect on what gets
		 * filled.
		 */
		private String today_share_diamond_cnt;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getNick_name() {
			return nick_name;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getQq() {
			return qq;
		}

		public void setQq(String qq) {
			this.qq = qq;
		}

		public String getCurrent_diamond_cnt() {
			return current_diamond_cnt;
		}

		public void setCurrent_diamond_cnt(String current_diamond_cnt) {
			this.current_diamond_cnt = current_diamond_cnt;
		}

		public String getTotal_diamond_cnt() {
			return total_diamond_cnt;
		}

		public void setTotal_diamond_cnt(String total_diamond_cnt) {
			this.total_diamond_cnt = total_diamond_cnt;
		}

		public String getExchange_diamond_cnt() {
			return exchange_diamond_cnt;
		}

		public void setExchange_diamond_cnt(String exchange_diamond_cnt) {
			this.exchange_diamond_cnt = exchange_diamond_cnt;
		}

		public String getUsed_diamond_cnt() {
			return used_diamond_cnt;
		}

		public void setUsed_diamond_cnt(String used_diamond_cnt) {
			this.used_diamond_cnt = used_diamond_cnt;
		}

		public String getToday_diamond_cnt() {
			return today_diamond_cnt;
		}

		public void setToday_diamond_cnt(String today_diamond_cnt) {
			this.today_diamond_cnt = today_diamond_cnt;
		}

		public String getTotal_promote_diamond_cnt() {
			return total_promote_diamond_cnt;
		}

		public void setTotal_promote_diamond_cnt(
				String total_promote_diamond_cnt) {
			this.total_promote_diamond_cnt = total_promote_diamond_cnt;
		}

		public String getPromote_diamond_cnt() {
			return promote_diamond_cnt;
		}

		public void setPromote_diamond_cnt(String promote_diamond_cnt) {
			this.promote_diamond_cnt = promote_diamond_cnt;
		}

		public String getPromote_pending_audit_diamond_cnt() {
			return promote_pending_audit_diamond_cnt;
		}

		public void setPromote_pending_audit_diamond_cnt(
				String promote_pending_audit_diamond_cnt) {
			this.promote_pending_audit_diamond_cnt = promote_pending_audit_diamond_cnt;
		}

		public String getToday_promote_diamond_cnt() {
			return today_promote_diamond_cnt;
		}

		public void setToday_promote_diamond_cnt(
				String today_promote_diamond_cnt) {
			this.today_promote_diamond_cnt = today_promote_diamond_cnt;
		}

		public String getTask_diamond_cnt() {
			return task_diamond_cnt;
		}

		public void setTask_diamond_cnt(String task_diamond_cnt) {
			this.task_diamond_cnt = task_diamond_cnt;
		}

		public String getToday_task_diamond_cnt() {
			return today_task_diamond_cnt;
		}

		public void setToday_task_diamond_cnt(String today_task_diamond_cnt) {
			this.today_task_diamond_cnt = today_task_diamond_cnt;
		}

		/**
		 * The first read of a null or empty value writes "0" back into the field. A reply without
		 * signin_diamond_cnt therefore reads as "0", and later reads and serialization see "0"
		 * too. A value like "35" is returned unchanged.
		 */
		public String getSignin_diamond_cnt() {
			if(TextUtils.isEmpty(signin_diamond_cnt)){
				signin_diamond_cnt = "0";
			}
			return signin_diamond_cnt;
		}

		/**
		 * Storing null or "" again is allowed, and the next getter call turns it back into "0".
		 */
		public void setSignin_diamond_cnt(String signin_diamond_cnt) {
			this.signin_diamond_cnt = signin_diamond_cnt;
		}

		/**
		 * Uses the same write-back default as getSignin_diamond_cnt: a missing or empty count
		 * becomes "0" and is stored on first read.
		 */
		public String getToday_signin_diamond_cnt() {
			if(TextUtils.isEmpty(today_signin_diamond_cnt)){
				today_signin_diamond_cnt = "0";
			}
			return today_signin_diamond_cnt;
		}

		public void setToday_signin_diamond_cnt(String today_signin_diamond_cnt) {
			this.today_signin_diamond_cnt = today_signin_diamond_cnt;
		}

		/**
		 * Unlike the sign-in getters, this returns null when the value was never set. Callers that
		 * display it must handle null themselves.
		 */
		public String getOther_diamond_cnt() {
			return other_diamond_cnt;
		}

		public void setOther_diamond_cnt(String other_diamond_cnt) {
			this.other_diamond_cnt = other_diamond_cnt;
		}

		public String getToday_other_diamond_cnt() {
			return today_other_diamond_cnt;
		}

		public void setToday_other_diamond_cnt(String today_other_diamond_cnt) {
			this.today_other_diamond_cnt = today_other_diamond_cnt;
		}

		/**
		 * Returns null until a setter has run, for example when the reply had no token key.
		 */
		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getToday_luck_draw_cnt() {
			return today_luck_draw_cnt;
		}

		public void setToday_luck_draw_cnt(String today_luck_draw_cnt) {
			this.today_luck_draw_cnt = today_luck_draw_cnt;
		}

		public String getToday_share_cnt() {
			return today_share_cnt;
		}

		public void setToday_share_cnt(String today_share_cnt) {
			this.today_share_cnt = today_share_cnt;
		}

		/**
		 * Proportions are kept as raw text. Converting them to numbers, and any rounding, is left
		 * to the caller.
		 */
		public String getMy_promote_1_avg_scale() {
			return my_promote_1_avg_scale;
		}

		public void setMy_promote_1_avg_scale(String my_promote_1_avg_scale) {
			this.my_promote_1_avg_scale = my_promote_1_avg_scale;
		}

		public String getMy_promote_1_first_down_scale() {
			return my_promote_1_first_down_scale;
		}

		public void setMy_promote_1_first_down_scale(
				String my_promote_1_first_down_scale) {
			this.my_promote_1_first_down_scale = my_promote_1_first_down_scale;
		}

		public String getMy_promote_1_first_exchange_scale() {
			return my_promote_1_first_exchange_scale;
		}

		public void setMy_promote_1_first_exchange_scale(
				String my_promote_1_first_exchange_scale) {
			this.my_promote_1_first_exchange_scale = my_promote_1_first_exchange_scale;
		}

		public String getMy_promote_1_task_diamond_scale() {
			return my_promote_1_task_diamond_scale;
		}

		public void setMy_promote_1_task_diamond_scale(
				String my_promote_1_task_diamond_scale) {
			this.my_promote_1_task_diamond_scale = my_promote_1_task_diamond_scale;
		}

		public String getMy_promote_1_first_down_cnt() {
			return my_promote_1_first_down_cnt;
		}

		public void setMy_promote_1_first_down_cnt(
				String my_promote_1_first_down_cnt) {
			this.my_promote_1_first_down_cnt = my_promote_1_first_down_cnt;
		}

		public String getMy_promote_1_first_exchange_cnt() {
			return my_promote_1_first_exchange_cnt;
		}

		public void setMy_promote_1_first_exchange_cnt(
				String my_promote_1_first_exchange_cnt) {
			this.my_promote_1_first_exchange_cnt = my_promote_1_first_exchange_cnt;
		}

		public String getMy_promote_1_task_diamond_cnt() {
			return my_promote_1_task_diamond_cnt;
		}

		public void setMy_promote_1_task_diamond_cnt(
				String my_promote_1_task_diamond_cnt) {
			this.my_promote_1_task_diamond_cnt = my_promote_1_task_diamond_cnt;
		}

		/**
		 * The three levels are separate fields rather than a list. Adding a level means adding a
		 * new field with its own getter and setter.
		 */
		public String getMy_promote_1_cnt() {
			return my_promote_1_cnt;
		}

		public void setMy_promote_1_cnt(String my_promote_1_cnt) {
			this.my_promote_1_cnt = my_promote_1_cnt;
		}

		public String getMy_promote_2_cnt() {
			return my_promote_2_cnt;
		}

		public void setMy_promote_2_cnt(String my_promote_2_cnt) {
			this.my_promote_2_cnt = my_promote_2_cnt;
		}

		public String getMy_promote_3_cnt() {
			return my_promote_3_cnt;
		}

		public void setMy_promote_3_cnt(String my_promote_3_cnt) {
			this.my_promote_3_cnt = my_promote_3_cnt;
		}

		public String getMy_promote_1_diamond_cnt() {
			return my_promote_1_diamond_cnt;
		}

		public void setMy_promote_1_diamond_cnt(String my_promote_1_diamond_cnt) {
			this.my_promote_1_diamond_cnt = my_promote_1_diamond_cnt;
		}

		public String getMy_promote_2_diamond_cnt() {
			return my_promote_2_diamond_cnt;
		}

		public void setMy_promote_2_diamond_cnt(String my_promote_2_diamond_cnt) {
			this.my_promote_2_diamond_cnt = my_promote_2_diamond_cnt;
		}

		public String getMy_promote_3_diamond_cnt() {
			return my_promote_3_diamond_cnt;
		}

		public void setMy_promote_3_diamond_cnt(String my_promote_3_diamond_cnt) {
			this.my_promote_3_diamond_cnt = my_promote_3_diamond_cnt;
		}

		public String getShare_diamond_cnt() {
			return share_diamond_cnt;
		}

		public void setShare_diamond_cnt(String share_diamond_cnt) {
			this.share_diamond_cnt = share_diamond_cnt;
		}

		/**
		 * Returned as set. An absent code yields null, not an empty string.
		 */
		public String getMy_promote_code() {
			return my_promote_code;
		}

		public void setMy_promote_code(String my_promote_code) {
			this.my_promote_code = my_promote_code;
		}

		/**
		 * Returns the stored value unchanged. Nothing here transforms it.
		 */
		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getMy_promote_1_task_ticheng_cnt() {
			return my_promote_1_task_ticheng_cnt;
		}

		public void setMy_promote_1_task_ticheng_cnt(
				String my_promote_1_task_ticheng_cnt) {
			this.my_promote_1_task_ticheng_cnt = my_promote_1_task_ticheng_cnt;
		}

		/**
		 * Filled only when the reply carries it. No other getter reads it, so counts are returned
		 * whether or not it is set.
		 */
		public String getRetInfo() {
			return retInfo;
		}

		public void setRetInfo(String retInfo) {
			this.retInfo = retInfo;
		}

		public String getToday_share_diamond_cnt() {
			return today_share_diamond_cnt;
		}

		public void setToday_share_diamond_cnt(String today_share_diamond_cnt) {
			this.today_share_diamond_cnt = today_share_diamond_cnt;
		}

		/**
		 * Its accessors come last, but binding goes by name, not by order.
		 */
		public String getClient_no() {
			return client_no;
		}

		public void setClient_no(String client_no) {
			this.client_no = client_no;
		}
	}
}
