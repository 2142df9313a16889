/*
 * Runs before every handler method annotated with CheckLogin whose first or last parameter is the
 * HttpServletRequest. It either rejects the call with AuthException or stores the caller's
 * identity as a request attribute. Admin handlers must send a token header that matches a stored
 * AdminToken younger than the expiry limit, and then receive adminId. Every other user type must
 * send a code header and receives unionId. Handlers read these attributes afterwards, so the check
 * must run before their bodies.
 */
package com.valbeto.aspect;

import com.valbeto.annotation.CheckLogin;
import com.valbeto.enums.UserType;
import com.valbeto.exception.AuthException;
import com.valbeto.model.AdminToken;
import com.valbeto.repository.AdminTokenRepository;
import com.valbeto.util.ParameterCheckUtil;
import com.valbeto.util.Parameters;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class CheckLoginAspect {

	@Autowired
	AdminTokenRepository adminTokenRepository;

	/**
	 * The request is bound by args, so a handler whose HttpServletRequest is neither the first nor
	 * the last parameter is never checked.
	 */
	@Before(value = "@annotation(com.valbeto.annotation.CheckLogin) && (args(request,..) || args(..,request))")
	public void beforeExec(JoinPoint joinPoint, HttpServletRequest request) {
		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Method method = signature.getMethod();
		Class<?> classz = joinPoint.getTarget().getClass();
		// A method-level annotation takes precedence over a class-level one.
		CheckLogin checkLogin = getCheckLogin(method, classz);
		if(checkLogin.type().equals(UserType.Admin)) {
			String tokenStr = request.getHeader("token");
			if(tokenStr == null)
				throw new AuthException("用户未登录");
			AdminToken adminToken = adminTokenRepository.findByTokenStr(tokenStr);
			if(adminToken == null)
				throw new AuthException("用户未登录");
			long msBetween = System.currentTimeMillis() - adminToken.getLoginDate().getTime();
			// Integer division truncates to whole hours. A login 5.5 hours ago gives 19,800,000
			// ms, then 19,800 s, then 5 hours, so a session expires only once a full expireHour
			// hours have passed.
			long hourBetween = (msBetween / 1000) / 3600;
			if(hourBetween >= Parameters.expireHour)
				throw new AuthException("登录过期");
			// Downstream handlers identify the admin through this attribute rather than through a
			// parameter.
			request.setAttribute("adminId", adminToken.getAdminId());
		}else {
			String code = request.getHeader("code");
			ParameterCheckUtil.check(code);
			System.out.println(code);
			// the unionId is derived directly from the code header
			request.setAttribute("unionId", code + "-toUnionId");
		}
	}

	private CheckLogin getCheckLogin(Method method, Class<?> classz) {
		boolean isClzAnnotation = classz.isAnnotationPresent(CheckLogin.class);
		boolean isMethodAnnotation = method.isAnnotationPresent(CheckLogin.class);
		CheckLogin checkLogin = null;
		if (isMethodAnnotation) {
			checkLogin = method.getAnnotation(CheckLogin.class);
		} else if (isClzAnnotation) {
			checkLogin = classz.getAnnotation(CheckLogin.class);
		}
		return checkLogin;
	}
}
