/*
 * Request body for a plan search in which the caller chooses only the language.
 */
package com.fenrorex.globalsurf.request;

public class SearchComboListReq extends CommonReq {
    public SearchComboListParam body;

    public SearchComboListReq(SearchComboListParam body) {
        this.body = body;
    }

    public static class SearchComboListParam {
        public String language;
        public Long agentsId;
        public Integer popular;
        public Integer planType;
        public Integer channel;
        public Integer operationMode;
        public Integer agentsPlanType;

        public SearchComboListParam(String language) {
            this.language = language;
            // agentsId and channel are fixed at 1, while popular, planType, operationMode and
            // agentsPlanType stay null unless a caller assigns these public fields afterwards.
            this.agentsId = 1L;
            this.channel = 1;
        }
    }
}
