/*
 * Boots the starter as an app would and checks the Upyun beans the context ends up with. Every run
 * goes through start(), which fixes bucket, operator and password. The first test loops over
 * network line values, passing each as command-line arguments, and checks RestManager's endpoint
 * and timeout plus bucket and user on six other beans. The second test checks that an app's own
 * RestManager is kept while other beans still appear, and that hiding RestManager from the class
 * loader leaves no such bean.
 */
package cn.galrizo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.springframework.test.util.ReflectionTestUtils.getField;

import com.upyun.ConvertHandler;
import com.upyun.FormUploader;
import com.upyun.JigsawHandler;
import com.upyun.MediaHandler;
import com.upyun.ParallelUploader;
import com.upyun.RestManager;
import com.upyun.SerialUploader;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.FilteredClassLoader;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.DefaultResourceLoader;

/**
 * Starts the starter as an app would and checks the Upyun beans it makes.
 */
class UpyunSpringBootStarterApplicationTests {

    /**
     * Builder properties are defaults, which command-line arguments outrank, so each caller's args
     * can add line and timeout on top of the fixed credentials.
     */
    private static ConfigurableApplicationContext start(SpringApplicationBuilder app, String... args) {
        return app.properties("upyun.bucket=b", "upyun.operator=op", "upyun.password=pw").run(args);
    }

    @Test
    void startClassMakesBeansWithTimeoutAndLineEndpoint() {
        // Each pair is a line value and its expected host label. "Telecom" shows matching is
        // case-sensitive and falls to v0. Null means no arguments at all, so the "auto" default
        // applies.
        String[][] cases = {{"telecom", "v1"}, {"cnc", "v2"}, {"ctt", "v3"}, {"Telecom", "v0"}, {null, "v0"}};
        for (String[] c : cases) {
            String[] args = c[0] == null ? new String[0] : new String[] {"--upyun.api-domain=" + c[0], "--upyun.timeout=7"};
            try (ConfigurableApplicationContext context = start(new SpringApplicationBuilder(UpyunSpringBootStarterApplication.class), args)) {
                RestManager restManager = context.getBean(RestManager.class);
                assertEquals("https://" + c[1] + ".api.upyun.com", restManager.getApiDomain(), c[0]);
                // The timeout of 7 is only passed along with a line, so the null case expects the
                // default 30.
                assertEquals(c[0] == null ? 30 : 7, restManager.getTimeout());
                for (Class<?> type : new Class<?>[] {SerialUploader.class, ParallelUploader.class, FormUploader.class,
                        MediaHandler.class, ConvertHandler.class, JigsawHandler.class}) {
                    // getField reads private SDK fields by reflection, so these names must match
                    // the SDK's own field names.
                    assertEquals("b", getField(context.getBean(type), "bucketName"), type.getName());
                    assertEquals("op", getField(context.getBean(type), "userName"), type.getName());
                }
            }
        }
    }

    @Test
    void autoConfigurationKeepsAppBeansAndNeedsTheSdk() {
        try (ConfigurableApplicationContext context = start(new SpringApplicationBuilder(App.class))) {
            assertSame(App.OWN, context.getBean(RestManager.class));
            assertEquals("b", getField(context.getBean(SerialUploader.class), "bucketName"));
        }
        // With RestManager hidden from the class loader, the context must still start but hold no
        // RestManager bean.
        try (ConfigurableApplicationContext context = start(new SpringApplicationBuilder(UpyunSpringBootStarterApplication.class)
                .resourceLoader(new DefaultResourceLoader(new FilteredClassLoader(RestManager.class))))) {
            assertEquals(0, context.getBeanNamesForType(RestManager.class).length);
        }
    }

    /**
     * An app of its own, with no component scan, that defines its own RestManager.
     */
    @Configuration
    @EnableAutoConfiguration
    static class App {

        /**
         * The bucket "own" differs from upyun.bucket, so assertSame proves this exact instance was
         * kept and not replaced.
         */
        static final RestManager OWN = new RestManager("own", "op", "pw");

        @Bean
        RestManager restManager() {
            return OWN;
        }

    }

}
